/*
 * Keeps the page's argument bundle and two event channels, and ViewModelFactory can use either
 * constructor.
 */
package com.quararen.frame.mvvm.architecture;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * View model base: a page observes {@link #getShowToastLiveData()} (text to toast) and
 * {@link #getShowLoadingLiveData()} (loading dialog on/off); repositories come from
 * {@link #getRepo(Class)}.
 */
public class BaseViewModel extends AndroidViewModel {

    /** The page's arguments (activity extras or fragment arguments), may be null. */
    private final Bundle data;

    /** The application this model was made with (subclasses read it for toasts and resources). */
    protected final Application application;

    /**
     * Public and mutable, so the model sets a message and the page observes it. setValue belongs
     * on the main thread, while postValue works from any thread.
     */
    private final MutableLiveData<String> showToastLiveData = new MutableLiveData<>();

    /**
     * true shows the loading dialog and false hides it.
     */
    private final MutableLiveData<Boolean> showLoadingLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        // Leaves data null.
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, Bundle data) {
        super(application);
        this.application = application;
        this.data = data;
    }

    public MutableLiveData<String> getShowToastLiveData() {
        return showToastLiveData;
    }

    public MutableLiveData<Boolean> getShowLoadingLiveData() {
        return showLoadingLiveData;
    }

    /**
     * The shared instance of the repository, see {@link ReposityManager}.
     */
    public <T extends BaseReposity<?>> T getRepo(Class<T> clazz) {
        // Every view model gets the same process-wide instance of a given class.
        return ReposityManager.get().getRepo(clazz);
    }
}
