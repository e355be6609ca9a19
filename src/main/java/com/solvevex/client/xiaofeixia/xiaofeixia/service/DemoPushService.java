/*
 * Declares an empty class with no members in the service package.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.service;

public class DemoPushService {
}
