package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * Event telling the open screens that customer service has something for the user.
 */
public class CustomerServiceEvent {
}
