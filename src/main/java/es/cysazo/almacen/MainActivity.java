/*
 * Provides an Android activity whose whole behaviour is inherited from Capacitor's BridgeActivity,
 * adding nothing.
 */
package es.cysazo.almacen;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
