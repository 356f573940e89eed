/*
 * Shows a single fragment whose class name comes in the launching intent's "key_fragment" extra.
 * onCreate sets the layout and calls swichFragment, which instantiates that class with all intent
 * extras as its arguments and puts it into R.id.fragmentContent. A missing name or a failed
 * instantiation is only logged, which leaves the container empty.
 */
package com.galnotra.redcard.activity.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.util.Logger;

public class RadioDiscoverContentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        swichFragment(getIntent());
    }

    public void replaceFragment(int id, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(id, fragment)
                .commit();
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }

    public void swichFragment(Intent intent) {
        String clssFullName = intent.getStringExtra("key_fragment");
        try {
            if (!TextUtils.isEmpty(clssFullName)) {
                // The class is instantiated by reflection, so a wrong or non-fragment class name
                // throws and lands in the catch below.
                Fragment fragment = Fragment.instantiate(this, clssFullName, intent.getExtras());
                replaceFragment(fragment);
            } else {
                String s = "Not found fragment:" + clssFullName;
                Logger.d("RadioDiscoverContentActivityAct", s);
            }
        } catch (Exception e) {
            Logger.d("RadioDiscoverContentActivityAct", "Not found fragment:" + clssFullName);
        }
    }
}
