package pl.dalrivo.bluetoothconsole.activity;

import android.support.v7.app.c;

/**
 * Abstract and empty: subclasses get only what c provides.
 */
public abstract class BaseActivity extends c {}
