package com.galnoto.dorrotro.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** App actions and slots sort hidden before shown, unset first, and equal ones keep their order. */
public class ActionModelsTest {

    private static AppActionModel action(String name, Boolean visible) {
        AppActionModel action = new AppActionModel();
        action.setAction(name);
        action.setVisible(visible);
        return action;
    }

    private static SlotModel slot(String id, Boolean visible) {
        SlotModel slot = new SlotModel();
        slot.setComponentSlotId(id);
        slot.setComponentVisibility(visible);
        return slot;
    }

    @Test
    public void sortingByVisibilityIsAConsistentOrder() {
        List<AppActionModel> actions = new ArrayList<>(Arrays.asList(action("shown", true),
                action("unset", null), action("hidden one", false), action("hidden two", false)));
        Collections.sort(actions);
        List<String> names = new ArrayList<>();
        for (AppActionModel action : actions) names.add(action.getAction());
        assertEquals(Arrays.asList("unset", "hidden one", "hidden two", "shown"), names);

        List<SlotModel> slots = new ArrayList<>(Arrays.asList(slot("shown", true), slot("unset", null), slot("hidden", false)));
        Collections.sort(slots);
        List<String> ids = new ArrayList<>();
        for (SlotModel slot : slots) ids.add(slot.getComponentSlotId());
        assertEquals(Arrays.asList("unset", "hidden", "shown"), ids);
    }
}
