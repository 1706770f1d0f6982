package ru.aldera.hivetaxidriverapp.ui.registration.model;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.registration.b.RegistrationForm;

/**
 * State of a registration in progress, kept by ActivityRegistration across restarts.
 */
public class RegData {
	/**
	 * Index of the step shown, from 0.
	 */
	public int step;
	/**
	 * The chosen plate format until the form is sent, then the id of the registration the SMS
	 * code confirms.
	 */
	public long selectedId;
	public RegistrationForm form;
	/**
	 * Loaded anew by the car step, so it is not stored.
	 */
	public transient List<RegNumberMask> regNumberMasks;
}
