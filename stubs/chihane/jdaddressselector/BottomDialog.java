package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * Stand-in for the JD address selector's bottom dialog (the library is not served), with the
 * members the app calls, under the names it calls them by: c sets the listener, b the data source,
 * d starts the choice with the provinces. A tap on a row goes one level down (province, city,
 * county, street), the list empty until that level arrives; the listener hears the whole address
 * after the street, or when a level is empty, and the dialog closes.
 */
public class BottomDialog extends Dialog {
    private final TextView pathView;
    private final ArrayAdapter<String> adapter;
    private final List<Object> items = new ArrayList<>();
    private OnAddressSelectedListener listener;
    private AddressProvider provider;
    private Province province;
    private City city;
    private County county;

    public BottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(context);
        pathView.setText("请选择");
        pathView.setPadding(32, 24, 32, 24);
        root.addView(pathView);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> choose(items.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public void c(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void b(AddressProvider provider) {
        this.provider = provider;
    }

    public void d() {
        province = null;
        city = null;
        county = null;
        provider.provideProvinces(this::showLevel);
    }

    private void choose(Object item) {
        items.clear();
        adapter.clear();
        if (item instanceof Province) {
            province = (Province) item;
            provider.provideCitiesWith(province.id, this::showLevel);
        } else if (item instanceof City) {
            city = (City) item;
            provider.provideCountiesWith(city.id, this::showLevel);
        } else if (item instanceof County) {
            county = (County) item;
            provider.provideStreetsWith(county.id, this::showLevel);
        } else {
            finish((Street) item);
        }
    }

    private <T> void showLevel(List<T> data) {
        if ((data == null || data.isEmpty()) && province != null) {
            finish(null);
            return;
        }
        StringBuilder path = new StringBuilder();
        for (Object chosen : new Object[]{province, city, county}) {
            if (chosen != null) {
                path.append(nameOf(chosen)).append(' ');
            }
        }
        pathView.setText(path.append("请选择").toString());
        items.clear();
        adapter.clear();
        if (data != null) {
            for (T item : data) {
                items.add(item);
                adapter.add(nameOf(item));
            }
        }
    }

    private void finish(Street street) {
        if (listener != null) {
            listener.onAddressSelected(province, city, county, street);
        }
        dismiss();
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).name;
        } else if (item instanceof City) {
            return ((City) item).name;
        } else if (item instanceof County) {
            return ((County) item).name;
        }
        return ((Street) item).name;
    }
}
