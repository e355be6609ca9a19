package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

/**
 * Event asking the post detail screen to open its own share popup.
 */
public class ShareEntityEvent {
}
