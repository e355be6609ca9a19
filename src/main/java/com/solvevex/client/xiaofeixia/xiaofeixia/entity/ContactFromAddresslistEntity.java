package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * A contact read from the address book, and whether it is ticked in the list.
 */
public class ContactFromAddresslistEntity {
    private String name;
    private String phone;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
