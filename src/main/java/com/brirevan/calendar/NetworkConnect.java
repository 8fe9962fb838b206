package com.brirevan.calendar;

/**
 * The calls registration and login make; they are NetworkConnectNew's, unchanged.
 */
public class NetworkConnect extends NetworkConnectNew {
}
