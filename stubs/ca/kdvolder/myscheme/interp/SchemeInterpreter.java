/*
 * Stand-in for the SchemeInterpreter class of the ca.kdvolder.myscheme Scheme interpreter library,
 * which can't be had here. Only the members GlueLog calls; evaluation is handed on to Kawa.
 */
package ca.kdvolder.myscheme.interp;

import ca.kdvolder.myscheme.data.SSymbol;

import gnu.kawa.io.CharArrayInPort;
import gnu.kawa.io.OutPort;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Symbol;
import kawa.standard.Scheme;

import java.io.InputStream;
import java.net.URL;

/**
 * Runs forms built with SchemeValue, and Scheme text, in Kawa's Scheme environment.
 */
public class SchemeInterpreter extends AInterpreter {

	private final Environment env;

	private SchemeInterpreter() {
		// Kawa's own names (unit among them) lose to definitions only in this one environment.
		Scheme.registerEnvironment();
		env = Environment.getCurrent();
	}

	public static SchemeInterpreter getMinimal() {
		return new SchemeInterpreter();
	}

	public Object load(URL url) throws Exception {
		try (InputStream in = url.openStream()) {
			return parseAndRun(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	@Override
	public Object run(Object form) throws Exception {
		return Scheme.eval(toKawa(form), env);
	}

	@Override
	public Object parseAndRun(String text) throws Exception {
		return Scheme.eval(new CharArrayInPort(text), env);
	}

	/**
	 * Prints the form to standard output, indented by Kawa's pretty printer.
	 */
	public void prettyprint(Object form) throws Exception {
		try {
			kawa.lib.kawa.pprint.pprint.apply1(toKawa(form));
		} catch (Exception e) {
			throw e;
		} catch (Throwable e) {
			throw new Error(e);
		}
		OutPort out = OutPort.outDefault();
		out.println();
		out.flush();
	}

	/**
	 * The form with each SSymbol replaced by the Kawa symbol of its name.
	 */
	private static Object toKawa(Object form) {
		if (form instanceof SSymbol) {
			return Symbol.valueOf(((SSymbol) form).getName());
		} else if (form instanceof Pair) {
			Pair pair = (Pair) form;
			return new Pair(toKawa(pair.getCar()), toKawa(pair.getCdr()));
		}
		return form;
	}
}
