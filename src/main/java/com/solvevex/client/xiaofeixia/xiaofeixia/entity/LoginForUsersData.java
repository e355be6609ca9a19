/*
 * Plain holder of a logged-in account. checks has a getter but no setter, so an object built by
 * hand keeps it at 0. timestamp is a long and takes millisecond-sized values without overflow.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

/**
 * The account the login page hands over through saveAccount.
 */
public class LoginForUsersData {
    private int agentId;
    private String account;
    private String token;
    private long timestamp;
    private int checks;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getChecks() {
        return checks;
    }
}
