package com.galnoto.dorrotro.bx2.max.home;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.home.max.uber_home.TitledComponent;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePresenterImplTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static final class View implements HomeView {
        List<String> tabs;
        int selected;
        List<String> titles;

        @Override
        public void refreshHomeContent() {
        }

        @Override
        public void showDeptTabs(List<? extends RecyclerItem> tabs, int selectedIndex) {
            this.tabs = new ArrayList<>();
            for (RecyclerItem tab : tabs) {
                this.tabs.add(((DepartmentTab) tab).getData().getTitle());
            }
            selected = selectedIndex;
        }

        @Override
        public void showHomeComponents(List<? extends RecyclerItem> items, List<? extends RecyclerItem> l2Items) {
            titles = new ArrayList<>();
            for (RecyclerItem item : items) {
                titles.add(((TitledComponent) item).getTitleData().getTitle());
            }
        }
    }

    private static View load() throws InterruptedException {
        View view = new View();
        new HomePresenterImpl(view).start(null);
        LocalBackend.await(() -> view.titles);
        return view;
    }

    @Test
    public void aGuestGetsEnglishTitlesAndNoneOfTheUsersOwnComponents() throws InterruptedException {
        View view = load();
        assertEquals(List.of("Women", "Men", "Home"), view.tabs);
        assertEquals(2, view.selected);
        assertEquals(List.of("New season", "Your basket"), view.titles);
    }

    @Test
    public void aSignedInArabicReaderGetsArabicTitlesAndTheirOrderAndSegment() throws InterruptedException {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putBoolean("LOGIN", true);
        preferences.putString(LocaleUtils.PREF_LANGUAGE, "ar");
        View view = load();
        assertEquals(List.of("نساء", "رجال", "المنزل"), view.tabs);
        assertEquals(List.of("موسم جديد", "سلتك", "طلبك", "مختارة لك"), view.titles);
    }
}
