/*
 * Sets a forwarding for alice's number on the Change Ring Tone tab and reads what the service
 * stored: the type's id, a comma and the address.
 */
package com.alroto;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

public class changeringtoneTest extends StandInTest {
	private changeringtone screen;
	private Spinner types;

	@Before
	public void openTheScreen() {
		screen = tab(logIn("alice", "secret1"), "Change Ring Tone", changeringtone.class);
		types = (Spinner) screen.findViewById(R.id.spinner1);
	}

	@Test
	public void ringsANumberOnAPhoneNumber() {
		assertEquals("12125550104", ((Spinner) screen.findViewById(R.id.spinner2)).getItemAtPosition(0));
		// Seven entries. The first chooses no carrier, which noCarrierChosenIsRefused shows is
		// refused.
		assertEquals(7, types.getCount());
		select(types, 1);
		assertEquals("Phone Number", types.getSelectedItem());
		((EditText) screen.findViewById(R.id.editText1)).setText("15559876543");
		screen.findViewById(R.id.updatecf).performClick();
		assertEquals("Your Number 12125550104 will now ring on 15559876543", toast());
		assertEquals("1,15559876543", service.forwardings.get("12125550104"));
	}

	@Test
	public void ivrHidesTheAddressAndSendsItsName() {
		select(types, 3);
		assertEquals("IVR", types.getSelectedItem());
		// For IVR the address field and its label are hidden, and the type's name is sent as the
		// address.
		assertEquals(View.GONE, screen.findViewById(R.id.editText1).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.Forwardingto).getVisibility());
		screen.findViewById(R.id.updatecf).performClick();
		assertEquals("Your Number 12125550104 will now ring on IVR", toast());
		assertEquals("3,IVR", service.forwardings.get("12125550104"));
	}

	@Test
	public void noCarrierChosenIsRefused() {
		screen.findViewById(R.id.updatecf).performClick();
		assertEquals("Inavlid Carrier ID", toast());
	}

	@Test
	public void aFailedCallIsNoSuccessAndNoNumber() {
		// With the service stopped, the update fails. A screen built after that shows an empty
		// first entry in its number spinner.
		service.stop();
		screen.findViewById(R.id.updatecf).performClick();
		assertEquals("An error occured try again.", toast());
		Spinner owned = (Spinner) Robolectric.setupActivity(changeringtone.class).findViewById(R.id.spinner2);
		assertEquals("", owned.getItemAtPosition(0));
	}
}
