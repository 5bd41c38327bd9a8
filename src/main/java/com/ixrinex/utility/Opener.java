/*
 * Navigation helpers that expect a Context which is a MainActivity. Each helper builds a fragment,
 * puts a CatModel in its arguments under "cat" and pushes it onto that activity. byAction branches
 * on an action string. Two values switch tabs. "cat" and "learn" build a CatModel by reflectively
 * setting public fields named by each data entry's key, and the key "free" sets a boolean argument
 * instead. Action strings that match no case do nothing.
 */
package com.ixrinex.utility;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ixrinex.fragments.pages.CatSubPageFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.sections.ActionModel;
import com.ixrinex.ui.MainActivity;

import java.lang.reflect.Field;

public class Opener {
    /**
     * The caller's model is passed unchanged. A Context that is not a MainActivity throws
     * ClassCastException at the cast.
     */
    public static void cat(Context self, CatModel cat) {
        Fragment frag = new CatSubPageFragment();
        // add data
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat", cat);
        frag.setArguments(bundle);
        //-------------
        ((MainActivity) self).push(frag);
    }

    public static void learn(Context self, CatModel cat) {
        Fragment frag = new VideoPageFragment();
        // add data
        Bundle bundle = new Bundle();
        bundle.putSerializable("cat", cat);
        frag.setArguments(bundle);
        //-------------
        ((MainActivity) self).push(frag);
    }

    public static void byAction(Context self, ActionModel action) {
        Log.e("result","action "+action.action);
        switch (action.action) {
            case "tab_tech":
                ((MainActivity) self).changeTab("tab_tech");
                break;
            case "tab_free":
                ((MainActivity) self).changeTab("tab_free");
                break;
            case "cat":
                Fragment frag = new CatSubPageFragment();
                // add data
                Bundle bundle = new Bundle();
                CatModel catto = new CatModel();

                // When data has no entries, no fragment is pushed at all.
                if (action.data.size() > 0) {

                    for (int i = 0; i < action.data.size(); i++) {
                        try {
                            if ("free".equals(action.data.get(i).key)) {
                                bundle.putBoolean("free", true);
                            } else {
                                // copy the value into the CatModel field of the same name
                                Field field = catto.getClass().getField(action.data.get(i).key);
                                // getField finds only public fields. A key with no matching field
                                // throws NoSuchFieldException, which is printed, and the loop
                                // moves on to the next entry. The value must be an instance of the
                                // field's type; otherwise cast throws ClassCastException, which is
                                // not caught here. For example, a key naming a public String field
                                // with a String value sets that field on catto.
                                field.set(catto, field.getType().cast(action.data.get(i).value));
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    bundle.putSerializable("cat", catto);
                    //-------------
                    frag.setArguments(bundle);
                    ((MainActivity) self).push(frag);
                }
                break;
            case "learn":
                Fragment frag2 = new VideoPageFragment();
                // add data
                Bundle bundle2 = new Bundle();
                CatModel catto2 = new CatModel();
                bundle2.putSerializable("cat", catto2);

                // The same rule applies here: with no data entries, the video fragment is not
                // pushed.
                if (action.data.size() > 0) {

                    for (int i = 0; i < action.data.size(); i++) {
                        try {
                            if ("free".equals(action.data.get(i).key)) {
                                bundle2.putBoolean("free", true);
                            } else {
                                Field field = catto2.getClass().getField(action.data.get(i).key);
                                field.set(catto2, field.getType().cast(action.data.get(i).value));
                            }
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    //-------------
                    frag2.setArguments(bundle2);
                    ((MainActivity) self).push(frag2);
                }
                break;
        }
    }
}
