/*
 * Process-wide registry of city-choice listeners, held by a lazily created singleton whose methods
 * lock on that instance. onActivityResult reads the chosen catalog from the result intent and
 * ignores results whose "tag" does not match the fragment's TagID. A matching result goes to the
 * root fragment when that fragment is an ISecondFragment; otherwise it is broadcast to every
 * registered listener.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class LBSChooseListener {
    public static final int Request = 10086;

    public boolean hadHandle = false;

    public interface LBSCityChoosed {
        void lbsCityChoosed(CatalogItem item,Fragment refreshFragment,boolean sameId);
    }

    ArrayList<LBSCityChoosed> listenerList = new ArrayList<>();
    static LBSChooseListener listener;

    private LBSChooseListener() {

    }

    /**
     * Synchronized on the class, so two threads cannot both create an instance.
     */
    public synchronized static LBSChooseListener getInstance() {
        if (listener == null) listener = new LBSChooseListener();
        return listener;
    }

    public synchronized void addLBSChoosedListener(LBSCityChoosed listener) {
        // Duplicates are allowed. A listener added twice is notified twice, and each remove call
        // drops only one occurrence.
        listenerList.add(listener);
    }

    public synchronized void removeLBSChoosedListener(LBSCityChoosed listener) {
        if (listenerList.contains(listener)) {
            listenerList.remove(listener);
        }
    }

    public synchronized void noteLBSChooseChanged(CatalogItem item,Fragment refreshFragment,boolean sameId) {
        // The lock is held while listeners run. A listener that adds or removes listeners from
        // inside its callback re-enters the lock on the same thread and makes this for-each
        // iterator throw ConcurrentModificationException.
        for (LBSCityChoosed listener : listenerList) {
            if (listener != null) {
                listener.lbsCityChoosed(item,refreshFragment,sameId);
            }
        }
    }

    public void onActivityResult(Intent data,BaseFragment fragment){
        if(data == null) return;
        String tag = data.getStringExtra("tag");
        // Defaults to true when the result carries no sameId extra.
        boolean sameId = data.getBooleanExtra("sameId",true);
        // A missing "tag" extra is null, never equals the fragment's TagID, and so the result is
        // ignored.
        if(!fragment.FGTag.TagID.equals(tag))return;
        CatalogItem lbsCatalog = data.getParcelableExtra("catalog");
        // When the root fragment is an ISecondFragment, registered listeners are not notified for
        // this result.
        if (fragment.getRootFragment() instanceof ISecondFragment){
            ISecondFragment secondFragment = (ISecondFragment) fragment.getRootFragment();
            secondFragment.updateChildItemFragment(lbsCatalog,fragment,sameId);
        }else {
            noteLBSChooseChanged(lbsCatalog,fragment,sameId);
        }
    }
}
