/*
 * Callback interface that receives the position of a clicked item.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.utils.general;

public  interface Click {
    public void onClick(int position);
}
