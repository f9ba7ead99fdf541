package pl.dalrivo.bluetoothconsole.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Abstract and empty: subclasses get only what AppCompatActivity provides.
 */
public abstract class BaseActivity extends AppCompatActivity {}
