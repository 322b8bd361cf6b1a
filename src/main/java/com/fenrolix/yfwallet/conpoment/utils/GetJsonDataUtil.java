/*
 * Reads the province.json asset and flattens it into three parallel lists for a three-level
 * picker: province beans, city names per province, and area names per city. Index i of each outer
 * list refers to the same province, and index j inside cities.get(i) matches areas.get(i).get(j).
 * getJson supplies the raw text. If the asset cannot be opened it returns an empty JSON array, so
 * the picker gets three empty lists instead of an exception.
 */
package com.fenrolix.yfwallet.conpoment.utils;

import android.content.Context;

import com.fenrolix.yfwallet.entity.JsonBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 读取 assets/province.json 的省市区数据, 供三级选择器使用
 */
public class GetJsonDataUtil {

    public Map<String, Object> getAreaSelectData(Context context) {
        Gson gson = new Gson();
        ArrayList<JsonBean> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        // Each province object needs a city array whose items each hold a name string and an area
        // array of strings. Without those keys the loops below throw.
        for (JsonElement province : JsonParser.parseString(getJson(context, "province.json")).getAsJsonArray()) {
            provinces.add(gson.fromJson(province, JsonBean.class));
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityAreas = new ArrayList<>();
            for (JsonElement city : province.getAsJsonObject().getAsJsonArray("city")) {
                JsonObject cityObject = city.getAsJsonObject();
                cityNames.add(cityObject.get("name").getAsString());
                ArrayList<String> areaNames = new ArrayList<>();
                for (JsonElement area : cityObject.getAsJsonArray("area")) {
                    areaNames.add(area.getAsString());
                }
                cityAreas.add(areaNames);
            }
            cities.add(cityNames);
            areas.add(cityAreas);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("province", provinces);
        map.put("city", cities);
        map.put("area", areas);
        return map;
    }

    public String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            return "[]";
        }
    }
}
