/*
 * Groups Rx subscriptions by a string key, with one CompositeDisposable per key, held in a single
 * eagerly created instance. BaseObserver adds to it on subscribe, and dispose(key) cancels a whole
 * group at once.
 */
package com.norbetra.shopping.callback;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ObserverManager {


    private static ObserverManager instance = new ObserverManager();

    private HashMap<String, CompositeDisposable> disposableMap=new HashMap<>();

    private ObserverManager() {

    }

    public static ObserverManager getInstance() {
        return instance;
    }

    //添加
    public void addDisposable(String key, Disposable d) {
        //查询
        CompositeDisposable c=disposableMap.get(key);
        // The first add for a key creates its container, and later adds with the same key share
        // it.
        if(c==null){
            c=new CompositeDisposable();
            disposableMap.put(key,c);
        }
        c.add(d);
    }

    public void dispose(String key){
        //查询
        //取出并移除：下一个同名界面的请求加进新的容器，不会一加入就被取消
        CompositeDisposable c=disposableMap.remove(key);
        // An unknown key, or one already disposed, is ignored.
        if(c!=null){
            c.dispose();
        }
    }
}
