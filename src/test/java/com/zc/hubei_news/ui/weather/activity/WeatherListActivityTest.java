/*
 * Tests the city list screen's delete and add paths against the AM_city_info preferences, where
 * key all_city_id holds city ids, each followed by a comma. Each test seeds that key and passes
 * matching Weather entries through the intent. After acting, it checks both the adapter's row
 * count and the saved string. Deletes go straight through the screen's inner click listener, with
 * a row tag as the position. Adds go through the picker screen's result.
 */
package com.zc.hubei_news.ui.weather.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WeatherListActivityTest {

    /**
     * Builds a Weather through Gson with only wCity.cityCode set, the one field the tests compare.
     * The code is inserted raw into the JSON, so it must not contain quotes.
     */
    private static Weather city(String code) {
        return new Gson().fromJson("{\"wCity\":{\"cityCode\":\"" + code + "\"}}", Weather.class);
    }

    /**
     * Deleting a city drops it from the list and from the saved city ids; the default city
     * (WeatherActivity.cityCode) is refused and stays.
     */
    @Test
    public void deleteRemovesCityButKeepsDefault() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
        // commit() finishes the write before the screen is built and reads the ids.
        prefs.edit().putString("all_city_id", "A,B,").commit();
        // Makes A the default city, which the delete must refuse.
        WeatherActivity.cityCode = "A";
        ArrayList<Weather> cities = new ArrayList<>();
        cities.add(city("A"));
        cities.add(city("B"));
        Intent intent = new Intent(app, WeatherListActivity.class).putExtra("weatherList", cities);
        WeatherListActivity screen = Robolectric.buildActivity(WeatherListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.city_listview);
        // An inner-class instance bound to this screen, created directly so the test does not need
        // a delete button from a row.
        WeatherListActivity.DeleteClickListener delete = screen.new DeleteClickListener();

        View row = new View(screen);
        // Tag 1 picks B, the second entry.
        row.setTag(1);
        delete.onClick(row);
        assertEquals(1, list.getAdapter().getItemCount());
        // B and its comma are removed from the saved string, leaving A,.
        assertEquals("A,", prefs.getString("all_city_id", ""));

        // Position 0 is the default city A, so neither the list nor the string changes.
        row.setTag(0);
        delete.onClick(row);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("A,", prefs.getString("all_city_id", ""));
    }

    /** A city picked in the district grid joins the list and the saved city ids, and the list closes. */
    @Test
    public void aPickedCityIsAddedAndSaved() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
        prefs.edit().putString("all_city_id", "A,").commit();
        ArrayList<Weather> cities = new ArrayList<>();
        cities.add(city("A"));
        Intent intent = new Intent(app, WeatherListActivity.class).putExtra("weatherList", cities);
        WeatherListActivity screen = Robolectric.buildActivity(WeatherListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.city_listview);

        // The add button starts the city picker. The recorded intent is then fed back with a
        // result naming the chosen city.
        screen.findViewById(R.id.city_add).performClick();
        Intent picker = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra(SelectedCityActivity.INTENT_KEY_TITLE_NAME, "荆州"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The picked name is appended after the existing ids, with its trailing comma.
        assertEquals("A,荆州,", prefs.getString("all_city_id", ""));
        // The list screen closes itself after adding.
        assertEquals(true, screen.isFinishing());
    }
}
