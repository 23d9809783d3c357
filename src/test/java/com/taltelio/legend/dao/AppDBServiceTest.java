package com.taltelio.legend.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taltelio.legend.entity.CustomerSearchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDBServiceTest {

    private static CustomerSearchData car(int carId, String license) {
        CustomerSearchData data = new CustomerSearchData();
        data.carId = carId;
        data.license = license;
        data.customerName = "王" + carId;
        data.isSelfShop = "0";
        return data;
    }

    @Test
    public void historyIsNewestFirstAndASavedCarMovesToTheFront() {
        // The database is opened once a process, which under Robolectric outlives each test's
        // application, so earlier tests' searches may be in it.
        AppDBService.clearSearchHistory();
        AppDBService.saveSearchHistory(car(1, "浙A00001"));
        AppDBService.saveSearchHistory(car(2, "浙A00002"));
        AppDBService.saveSearchHistory(car(1, "浙A00001"));

        List<CustomerSearchData> history = AppDBService.getSearchHistory();
        assertEquals(2, history.size());
        assertEquals("浙A00001", history.get(0).license);
        assertEquals("王1", history.get(0).customerName);
        assertEquals(2, history.get(1).carId);

        AppDBService.clearSearchHistory();
        assertTrue(AppDBService.getSearchHistory().isEmpty());
    }
}
