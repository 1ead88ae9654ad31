/*
 * Gives typed access to the activity_main layout: a DrawerLayout root holding the included app bar
 * and a NavigationView. inflate inflates the layout without attaching it, adds the root to the
 * parent only when asked, then passes the root to bind. bind looks up each required child by id,
 * binds the nested app bar through AppBarMainBinding.bind and builds the instance. It throws as
 * soon as a required child is absent.
 */
package com.beldador.newsitalia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldador.newsitalia.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final AppBarMainBinding appBarMain;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppBarMainBinding appBarMain,
            @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there is nothing to attach to, so this overload always passes false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view by hand keeps the returned view the layout's
        // own root; inflating attached would return the parent instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // parent has to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block by break means a required view was not found, and id still
        // holds that view's id for the message below.
        missingId: {
            id = R.id.app_bar_main;
            View appBarMain = ViewBindings.findChildViewById(rootView, id);
            if (appBarMain == null) {
                break missingId;
            }
            AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

            // The root itself is the drawer, so rootView and drawerLayout end up as the same
            // object.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, binding_appBarMain, drawerLayout, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
