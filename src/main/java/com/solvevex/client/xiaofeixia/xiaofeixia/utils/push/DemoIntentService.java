/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.push;

public class DemoIntentService   {

}
