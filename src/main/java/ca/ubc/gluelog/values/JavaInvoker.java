package ca.ubc.gluelog.values;

import ca.ubc.gluelog.ast.ASTFactory;
import ca.ubc.gluelog.ast.ParameterMode;
import ca.ubc.gluelog.ast.PredicateMode;
import ca.ubc.gluelog.utils.PrintableArrayList;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Java method, constructor or instance test called as a predicate. Its arguments are bound and
 * its result, if it has one, is the one free place. apply gives the results themselves, not
 * wrapped in tuples; CompJavaDefine wraps them.
 */
public abstract class JavaInvoker implements IProcedure {
	private PredicateMode mode;
	private String description;

	private JavaInvoker(List<ParameterMode> mode, String description) {
		this.mode = ASTFactory.mode(mode);
		this.description = description;
	}

	public PredicateMode getMode() {
		return mode;
	}

	/**
	 * The answers of one invocation on the argument objects.
	 */
	abstract Value invoke(Object[] args) throws Exception;

	public Value apply(Value args) {
		Tuple tuple = (Tuple) args;
		Object[] objects = new Object[tuple.size()];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = tuple.get(i).asSingleObject();
		}
		try {
			return invoke(objects);
		} catch (InvocationTargetException e) {
			throw new Error(description + " threw " + e.getCause(), e.getCause());
		} catch (Exception e) {
			throw new Error(e);
		}
	}

	@Override
	public String toString() {
		return description;
	}

	private static List<ParameterMode> boundModes(Class<?>... types) {
		List<ParameterMode> modes = new PrintableArrayList<ParameterMode>();
		for (Class<?> type : types) {
			modes.add(ASTFactory.bound(type));
		}
		return modes;
	}

	/**
	 * An instance method takes the receiver, then the arguments, then its result; a static
	 * method takes the arguments, then its result. With many, each element of the array the
	 * method returns is one answer.
	 */
	public static JavaInvoker method(Class<?> cls, String name, final boolean many, Class<?>... parameterTypes)
	throws NoSuchMethodException {
		final Method method = cls.getMethod(name, parameterTypes);
		final boolean isStatic = Modifier.isStatic(method.getModifiers());
		List<ParameterMode> modes = boundModes(parameterTypes);
		if (!isStatic) {
			modes.add(0, ASTFactory.bound(cls));
		}
		Class<?> resultType = method.getReturnType();
		modes.add(ASTFactory.free(many ? resultType.getComponentType() : resultType));
		return new JavaInvoker(modes, method.toString()) {
			Value invoke(Object[] args) throws Exception {
				Object result = isStatic
						? method.invoke(null, args)
						: method.invoke(args[0], Arrays.copyOfRange(args, 1, args.length));
				if (!many || result == null) {
					return ValueFactory.fromJavaReturn(result);
				}
				List<Value> answers = new ArrayList<Value>();
				for (Object element : (Object[]) result) {
					answers.addAll(ValueFactory.fromJavaReturn(element).answers());
				}
				return Value.of(answers);
			}
		};
	}

	/**
	 * Takes the arguments, then the new object.
	 */
	public static JavaInvoker constructor(Class<?> cls, Class<?>... parameterTypes) throws NoSuchMethodException {
		final Constructor<?> constructor = cls.getConstructor(parameterTypes);
		List<ParameterMode> modes = boundModes(parameterTypes);
		modes.add(ASTFactory.free(cls));
		return new JavaInvoker(modes, constructor.toString()) {
			Value invoke(Object[] args) throws Exception {
				return ValueFactory.fromJavaReturn(constructor.newInstance(args));
			}
		};
	}

	/**
	 * One bound argument and no result: the empty tuple as the one answer when the argument is an
	 * instance of cls, else failure.
	 */
	public static JavaInvoker isInstance(final Class<?> cls) {
		return new JavaInvoker(boundModes(Object.class), "instanceof " + cls.getName()) {
			Value invoke(Object[] args) {
				return cls.isInstance(args[0]) ? ValueFactory.tuple() : ValueFactory.fail();
			}
		};
	}
}
