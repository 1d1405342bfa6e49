package com.evvivan.qr.scanner.database;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.evvivan.qr.scanner.Application;

import java.util.List;

/**
 * One history table: its rows in the order they were added, with the writes off the main thread.
 */
public abstract class HistoryViewModel<T> extends AndroidViewModel {

    public interface HistoryDao<T> {
        LiveData<List<T>> getAll();

        void insert(T row);

        void deleteAll();
    }

    private final HistoryDao<T> dao;

    HistoryViewModel(Application application, HistoryDao<T> dao) {
        super(application);
        this.dao = dao;
    }

    public LiveData<List<T>> getData() {
        return dao.getAll();
    }

    public void insertBarCode(T row) {
        BarCodeDatabase.WRITE_EXECUTOR.execute(() -> dao.insert(row));
    }

    public void deleteAllBarCodes() {
        BarCodeDatabase.WRITE_EXECUTOR.execute(dao::deleteAll);
    }
}
