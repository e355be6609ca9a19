package com.solvevex.client.xiaofeixia.xiaofeixia.receiver;

/**
 * What a screen does when a customer-service notice arrives.
 */
public interface CustomerServiceInterface {
    void sendCustomerService();
}
