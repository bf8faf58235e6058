/*
 * Stand-in for the AMap (Gaode) map SDK class com.amap.api.maps.SupportMapFragment: a support-library fragment whose
 * view is a plain blank area; the AMap it holds takes its size from that view, counts as loaded once the view is
 * laid out, and runs its location source while the fragment is resumed.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new MapView(inflater.getContext(), map);
        view.setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
        map.view = view;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        map.onPause();
        super.onPause();
    }

    private static class MapView extends View {
        private final AMap map;

        MapView(Context context, AMap map) {
            super(context);
            this.map = map;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w > 0 && h > 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        map.onViewSized();
                    }
                });
            }
        }
    }
}
