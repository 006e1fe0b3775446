/*
 * Hosts GuildDetailsFragment in the flRoot container with no toolbar, turning the chat button off
 * and the back icon on so the detail screen can be closed on its own.
 */
package com.galmeto.module.detail;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galmeto.base.SimpleBaseActivity;
import com.galmeto.module.R;

public class GuildDetailsActivity extends SimpleBaseActivity {
    @Override
    protected int requestLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    protected void setViewData(Bundle savedInstanceState) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        GuildDetailsFragment fragment = new GuildDetailsFragment();
        // These setters run before the fragment has a view; they only store the flags, and the
        // fragment's initView applies them.
        fragment.showChat(false);
        fragment.showBack(true);

        fragmentTransaction.replace(R.id.flRoot, fragment);

        fragmentTransaction.commit();
    }

    @Override
    protected boolean isToolBarEnable() {
        return false;
    }

}
