/*
 * Callback interface that receives the position of a clicked item, with the same shape as Click.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

public interface MyOwnClickListener {
    public void onClick(int position);
}
