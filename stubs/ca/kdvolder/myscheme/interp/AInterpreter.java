/*
 * Stand-in for the AInterpreter class of the ca.kdvolder.myscheme Scheme interpreter library,
 * which can't be had here. Only the members GlueLog calls.
 */
package ca.kdvolder.myscheme.interp;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A Scheme interpreter that runs forms and Scheme text.
 */
public abstract class AInterpreter {

	public abstract Object run(Object form) throws Exception;

	/**
	 * Reads and runs every form of the text, giving the value of the last.
	 */
	public abstract Object parseAndRun(String text) throws Exception;

	/**
	 * Runs the Scheme file of this name, relative to the working directory.
	 */
	public Object load(String fileName) throws Exception {
		return parseAndRun(new String(Files.readAllBytes(Paths.get(fileName)), "UTF-8"));
	}
}
