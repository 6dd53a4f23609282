/*
 * create takes the root of the activity's inflated layout, flattens its view tree with
 * getAllChildren and casts each TextView to a local, doing nothing further with it. getAllChildren
 * recurses. A plain view returns a list of itself. A group adds itself once before each child's
 * subtree, so a group G with leaf children A and B yields [G, A, G, B], and an empty group yields
 * an empty list.
 */
package Utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class Roboto {
    public static void create(Activity activity){
        ViewGroup root = (ViewGroup)activity.findViewById(
                android.R.id.content);
        // The first child of the android.R.id.content frame is the root of the activity's inflated
        // layout.
        root = (ViewGroup)root.getChildAt(0);
        ArrayList<View> views=getAllChildren(root);
        int size=views.size();
        for(int i=0;i<size;i++){
            if(views.get(i) instanceof TextView){
                TextView temp=(TextView)views.get(i);
            }
        }
    }

    public static ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }
}
