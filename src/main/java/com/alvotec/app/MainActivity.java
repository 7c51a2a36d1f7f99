/*
 * Declares an empty activity, so all behavior comes from Capacitor's BridgeActivity.
 */
package com.alvotec.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
