package com.selbedor.kalk_free;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdditionTest {
	Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	@Test
	public void columnAdditionEndsOnTheSum() throws Exception {
		host.clicks("b1", "b2", "b_plus", "b3", "b9", "b_ravno");
		host.solve();
		System.out.println(host.reshenie());
		assertTrue(host.reshenie(), host.reshenie().endsWith("=51"));
	}
}
