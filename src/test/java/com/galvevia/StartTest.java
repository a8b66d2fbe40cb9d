package com.galvevia;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {
    @Test
    public void signInAsParentOpensTabs() throws Exception {
        Intent next = signIn("9000000001");
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PARENT", pref("CURRENT_USERTYPE"));
        TabActivity tabs = open(TabActivity.class, next);
    }
}
