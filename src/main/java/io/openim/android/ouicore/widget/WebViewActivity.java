/*
 * One activity with two modes, chosen by the "action" extra. Without "location" it loads the "url"
 * extra, which is how Common.toMap opens mapUrl. With "location" it takes the newest last-known
 * fix from any enabled provider. It then shows an embedded map of that point over a send button,
 * and the button calls back into Java through a JavaScript interface. sendLocation builds the
 * result, which uses mapPictureUrl for the picture URL.
 */
package io.openim.android.ouicore.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.quamedex.dealplanet.databinding.ActivityWebViewBinding;

import java.util.Locale;

import io.openim.android.ouicore.entity.MsgExpand;
import io.openim.android.ouicore.net.bage.GsonHel;

/**
 * A web page screen. Extra "url": shows that page. Extra "action" = "location": shows a map of
 * the device's last known position with a send button; sending returns RESULT_OK and a Bundle
 * "result" {latitude, longitude, description}, description being a MsgExpand.LocationInfo as JSON.
 */
public class WebViewActivity extends AppCompatActivity {
    private ActivityWebViewBinding view;

    /** A map page marking the point. */
    public static String mapUrl(double lat, double lng) {
        // Locale.ROOT keeps a dot as the decimal separator. The bbox is ±0.01 degrees around the
        // point, longitude first, while the marker is latitude first.
        return String.format(Locale.ROOT, "https://www.openstreetmap.org/export/embed.html"
                + "?bbox=%f,%f,%f,%f&layer=mapnik&marker=%f,%f", lng - 0.01, lat - 0.01, lng + 0.01, lat + 0.01, lat, lng);
    }

    /** A map picture of the point. */
    public static String mapPictureUrl(double lat, double lng) {
        // A 400x200 picture at zoom 15, centred on the point, with a pin on it.
        return String.format(Locale.ROOT, "https://staticmap.openstreetmap.de/staticmap.php"
                + "?center=%f,%f&zoom=15&size=400x200&markers=%f,%f,red-pushpin", lat, lng, lat, lng);
    }

    @SuppressLint({"SetJavaScriptEnabled", "MissingPermission"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(view.getRoot());
        view.back.getRoot().setOnClickListener(v -> finish());
        view.webView.getSettings().setJavaScriptEnabled(true);
        view.webView.setWebViewClient(new WebViewClient());
        // Any intent without action "location" takes this branch, and a null "url" is passed
        // through as is.
        if (!"location".equals(getIntent().getStringExtra("action"))) {
            view.webView.loadUrl(getIntent().getStringExtra("url"));
            return;
        }
        // The caller asked for the location permission before starting this page.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            // Keeps the fix with the latest time across providers. Providers with no fix return
            // null and are skipped.
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        // When no provider has a fix, the page shows and sends 0, 0.
        double lat = last == null ? 0 : last.getLatitude(), lng = last == null ? 0 : last.getLongitude();
        view.title.setText("位置");
        view.webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send() {
                // JavascriptInterface methods are called on a WebView thread, not the main thread,
                // so setResult and finish are posted to the UI thread.
                runOnUiThread(() -> sendLocation(lat, lng));
            }
        }, "picker");
        String html = "<html><body style='margin:0'><iframe src='" + mapUrl(lat, lng)
                + "' style='border:0;width:100%;height:85%'></iframe><button onclick='picker.send()'"
                + " style='width:100%;height:15%;font-size:18px'>发送位置</button></body></html>";
        // The page is inline HTML. The base URL gives it that site's origin, and the button
        // reaches the exposed object as picker.
        view.webView.loadDataWithBaseURL("https://www.openstreetmap.org/", html, "text/html", "utf-8", null);
    }

    private void sendLocation(double lat, double lng) {
        MsgExpand.LocationInfo info = new MsgExpand.LocationInfo();
        info.name = "当前位置";
        // Five decimals, for example "31.23040, 121.47370".
        info.addr = String.format(Locale.ROOT, "%.5f, %.5f", lat, lng);
        info.url = mapPictureUrl(lat, lng);
        Bundle result = new Bundle();
        result.putDouble("latitude", lat);
        result.putDouble("longitude", lng);
        result.putString("description", GsonHel.toJson(info));
        // The values are nested in a Bundle under the "result" extra, not placed directly on the
        // intent.
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }
}
