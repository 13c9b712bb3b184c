// Stand-in for the support library's Fragment, built on the framework Fragment.
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses build their view either in onCreateView or in a(LayoutInflater, ViewGroup, Bundle);
 * the framework calls onCreateView, which hands over to a(...) unless a subclass replaced it.
 */
public class Fragment extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        j(outState);
    }

    public void j(Bundle outState) {
    }

    /** The host activity (every host here is an AppCompatActivity), or null while detached. */
    public AppCompatActivity g() {
        return (AppCompatActivity) getActivity();
    }

    public Resources h() {
        return getResources();
    }

    public Context e() {
        return getContext();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
