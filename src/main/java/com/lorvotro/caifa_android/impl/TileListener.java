package com.lorvotro.caifa_android.impl;

import com.lorvotro.mapview.enums.LayerEnum;

/**
 * What the layer sidebar tells the map screen: close the sidebar, and which layer is shown now.
 */
public interface TileListener {
    void hideFragment();

    void changeTitle(LayerEnum layerEnum);
}
