package com.zalbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The React Native package and the converter between bridge maps and arrays and JSON. */
@RunWith(RobolectricTestRunner.class)
public class ZalbeVikBridgeTest {

    private final JsonConverter converter = new JsonConverter();

    @Test
    public void packageRegistersItsModuleAndNoViews() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ZalbeVikPackage reactPackage = new ZalbeVikPackage();

        List<NativeModule> modules = reactPackage.createNativeModules(context);

        assertEquals(1, modules.size());
        assertEquals("ZalbeVik", modules.get(0).getName());
        assertTrue(reactPackage.createViewManagers(context).isEmpty());
    }

    @Test
    public void convertsABridgeMapWithAnArrayToJsonAndBack() throws Exception {
        WritableNativeArray sizes = new WritableNativeArray();
        sizes.pushString("M");
        sizes.pushBoolean(true);
        WritableNativeMap colour = new WritableNativeMap();
        colour.putString("code", "red");
        WritableNativeMap product = new WritableNativeMap();
        product.putString("name", "Shirt");
        product.putInt("quantity", 2);
        product.putArray("sizes", sizes);
        product.putMap("colour", colour);

        JSONObject json = converter.toJsonObject(product);

        assertEquals("Shirt", json.getString("name"));
        assertEquals(2.0, json.getDouble("quantity"), 0);
        assertEquals("M", json.getJSONArray("sizes").getString(0));
        assertTrue(json.getJSONArray("sizes").getBoolean(1));
        assertEquals("red", json.getJSONObject("colour").getString("code"));

        WritableMap back = converter.toWritableMap(json);
        assertEquals("Shirt", back.getString("name"));
        assertEquals(2.0, back.getDouble("quantity"), 0);
        assertEquals(ReadableType.Array, back.getType("sizes"));
        assertEquals("M", back.getArray("sizes").getString(0));
        assertEquals("red", back.getMap("colour").getString("code"));
    }

    @Test
    public void optionValuesAreAlsoGivenAsOptionsAndNullsStayOnlyInMaps() throws Exception {
        JSONObject json = new JSONObject()
                .put("option_values", new JSONArray().put(new JSONObject().put("label", "Blue")).put(3));
        ReadableMap map = converter.toWritableMap(json);
        ReadableArray options = map.getArray("options");
        assertEquals(2, options.size());
        assertEquals("Blue", options.getMap(0).getString("label"));
        assertEquals(3.0, options.getDouble(1), 0);

        WritableNativeArray withNull = new WritableNativeArray();
        withNull.pushString("a");
        withNull.pushMap(null);
        withNull.pushString("b");
        WritableNativeMap holder = new WritableNativeMap();
        holder.putMap("missing", null);
        holder.putArray("list", withNull);
        JSONObject out = converter.toJsonObject(holder);
        assertTrue(out.isNull("missing"));
        assertEquals(new JSONArray().put("a").put("b").toString(), out.getJSONArray("list").toString());
    }
}
