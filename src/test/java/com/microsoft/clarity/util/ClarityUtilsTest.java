package com.microsoft.clarity.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.microsoft.clarity.exceptions.RetryExhaustedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Clarity's reflection cache, retry and trace utilities, called as the SDK calls them. */
@RunWith(RobolectricTestRunner.class)
public class ClarityUtilsTest {

    static class Target {
        private String secret = "hidden";

        private int twice(int value) {
            return value * 2;
        }
    }

    private static final String TARGET = Target.class.getName();

    @Test
    public void readsAPrivateFieldAndCallsAPrivateMethodThroughTheCache() throws Exception {
        Target target = new Target();
        assertEquals("hidden", new CachedFieldGetter(TARGET, "secret").invoke().get(target));

        Method twice = ReflectionHelper.INSTANCE.findMethod(TARGET, "twice", int.class);
        assertEquals(6, twice.invoke(target, 3));
        assertSame(twice, ReflectionHelper.INSTANCE.findMethod(TARGET, "twice", int.class));
        assertNull(ReflectionHelper.INSTANCE.findMethod(TARGET, "thrice", int.class));
    }

    @Test
    public void retryGivesUpAfterThreeRetryableFailures() {
        AtomicInteger attempts = new AtomicInteger();
        try {
            RetryUtils.INSTANCE.retry(() -> {
                attempts.incrementAndGet();
                return RetryResult.RetryableFailure.INSTANCE;
            });
            fail("retry gave a result after three failures");
        } catch (Exception e) {
            assertEquals(3, ((RetryExhaustedException) e).getAttempts());
        }
        assertEquals(3, attempts.get());
    }

    @Test
    public void retryGetsPastEarlierErrorsButRethrowsTheLastOne() {
        AtomicInteger attempts = new AtomicInteger();
        RetryResult.Success success = RetryUtils.INSTANCE.retry(() -> {
            if (attempts.incrementAndGet() < 3) {
                throw new IllegalStateException("try " + attempts.get());
            }
            return new RetryResult.Success("done");
        });
        assertEquals("done", success.getValue());

        attempts.set(0);
        try {
            RetryUtils.INSTANCE.retry(() -> {
                throw new IllegalStateException("try " + attempts.incrementAndGet());
            });
            fail("the third error was swallowed");
        } catch (IllegalStateException e) {
            assertEquals("try 3", e.getMessage());
        }
    }

    @Test
    public void traceSectionGivesTheResultAndReportsTheSection() {
        List<String> sections = new ArrayList<>();
        String result = TraceUtils.INSTANCE.traceSection("capture",
                (section, duration) -> sections.add(section + (duration >= 0 ? "" : " negative")),
                () -> "frame");
        assertEquals("frame", result);
        assertEquals(List.of("capture"), sections);
    }
}
