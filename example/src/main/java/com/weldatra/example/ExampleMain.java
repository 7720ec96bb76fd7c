/*
 * Command-line entry for the example run: passes its arguments to GameScenario as steps, runs that
 * one test, and turns its outcome into the exit code.
 */
package com.weldatra.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the example game under Robolectric and performs the steps given on the command line, in
 * order (click:NAME, type:NAME=TEXT, back and the others that GameScenario.perform and the README
 * list). Robolectric starts only through JUnit, so this hands GameScenario to JUnitCore; the steps
 * go through a system property because the scenario runs in Robolectric's own class loader.
 */
public final class ExampleMain {

	public static void main(String[] args) {
		// Set before JUnitCore builds the runner, so Robolectric sees it when it starts.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// One argument per step; GameScenario splits on the same newline, so an argument
		// containing one becomes two steps.
		System.setProperty(GameScenario.STEPS, String.join("\n", args));
		Result result = new JUnitCore().run(GameScenario.class);
		// Each failure's full stack trace goes to standard error before the exit.
		for (Failure f : result.getFailures()) {
			System.err.println(f.getTrace());
		}
		// Robolectric leaves non-daemon threads behind.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
