package com.solvevex.client.xiaofeixia.xiaofeixia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the "customerServiceAction" broadcast and hands it to the screen that registered it.
 */
public class CustomerServiceReceiver extends BroadcastReceiver {
    private CustomerServiceInterface customerServiceInterface;

    public void setCustomerServiceInterface(CustomerServiceInterface customerServiceInterface) {
        this.customerServiceInterface = customerServiceInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        customerServiceInterface.sendCustomerService();
    }
}
