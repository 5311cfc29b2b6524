// Stand-in for com.google.android.gms.maps.UiSettings (Google Play services maps): keeps the
// zoom-controls setting of a stand-in GoogleMap.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
