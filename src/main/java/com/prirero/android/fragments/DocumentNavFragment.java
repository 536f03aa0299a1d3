package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.models.navdoc.DocumentNavDoc;

import core.NavView;

/**
 * Nav fragment that shows a document through a NavViewController built on the inflated layout.
 */
public class DocumentNavFragment extends NavFragment<DocumentNavDoc, NavView> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup container2 = (ViewGroup) inflateFragmentView(inflater, container, 2131624100);

        // NavViewController is core.NavView under another name; it has no abstract members, so a plain subclass serves.
        navView = new NavView<DocumentNavDoc, DocumentNavFragment>(this, navDoc, container2) { };

        // Returns the controller's view, which may differ from the inflated container.
        return navView.getView();
    }

    /**
     * Empty on purpose here: a reload trigger does nothing for this screen.
     */
    @Override
    protected void onReloadTriggered() {

    }
}
