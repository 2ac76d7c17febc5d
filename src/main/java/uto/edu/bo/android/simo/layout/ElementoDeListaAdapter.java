/*
 * Adapts a list of ElementoDeLista to a ListView, one row per element, whose text is the element's
 * toString.
 */
package uto.edu.bo.android.simo.layout;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import uto.edu.bo.android.simo.R;
import uto.edu.bo.android.simo.pojo.ElementoDeLista;

/**
 * Shows each element's name in layout_tipo. getItemId, inherited, returns the row position.
 */
public class ElementoDeListaAdapter extends ArrayAdapter<ElementoDeLista> {

    public ElementoDeListaAdapter(Activity activity, ArrayList<ElementoDeLista> elementos) {
        // The third argument names the TextView inside each inflated row that ArrayAdapter fills
        // with the item's text.
        super(activity, R.layout.layout_tipo, R.id.layout_tipo_textview, elementos);
    }
}
