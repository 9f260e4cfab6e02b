/*
 * Maps between org.json objects and plain Java objects by reflection over each class's declared
 * fields. Parsing goes through invokeObject, which creates the object with its no-arg constructor,
 * matches each field to a JSON key or JsonAlias name, converts by field type and assigns either
 * directly or through a setter when the field carries Set. Lists go through invokeList, which
 * calls invokeObject for each element. Serializing goes through toJson, which recurses into nested
 * objects and list elements. Errors are printed and swallowed, so callers get null or a partly
 * filled object instead of an exception.
 */
package com.zalsabex.base.json;

import android.annotation.SuppressLint;

import com.zalsabex.base.json.anotation.DateFormat;
import com.zalsabex.base.json.anotation.IgnoreValue;
import com.zalsabex.base.json.anotation.JsonAlias;
import com.zalsabex.base.json.anotation.Set;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class JsonUtil {

	/**
	 * Malformed JSON text is printed and yields null.
	 */
	public <T> T parserJson(String json, Class<T> clz) {
		Object obj = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			obj = this.invokeObject(clz, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return (T) obj;
	}

	public <T> T parserJson(JSONObject json, Class<T> clz) {

		Object obj = this.invokeObject(clz, json);
		return (T) obj;
	}

	/**
	 * Reads the whole stream into bytes and decodes them with the platform default charset; any
	 * failure, including a read error, returns null.
	 */
	public <T> T parserJson(InputStream json, Class<T> clz) {
		Object o = null;
		try {
			o = this.parserJson(new String(this.inputStreamToString(json)), clz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) o;
	}

	/**
	 * 将对象转换为json object
	 * 
	 * @param o
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public JSONObject toJson(Object o) {
		// A null argument throws NullPointerException here; only fields declared on the object's
		// own class are written, not inherited ones.
		Class<?> clz = o.getClass();
		Field[] fields = clz.getDeclaredFields();// 类的字段
		JSONObject jsonObject = new JSONObject();

		for (Field field : fields) {

			try {
				field.setAccessible(true);
				// Only a true IgnoreValue skips the field here, whereas invokeObject skips any
				// field carrying the annotation.
				IgnoreValue igonre = field.getAnnotation(IgnoreValue.class);
				if (igonre != null && igonre.value()) {
					continue;
				}
				String name = field.getName();
				Object value = field.get(o);
				// Null fields are left out of the output rather than written as JSON null.
				if (value != null) {
					if (isPrimary(field.getType())) {
						jsonObject.put(name, value);
					} else if (List.class.isAssignableFrom(field.getType())) {
						List<?> list = (List<?>) value;
						JSONArray jarr = new JSONArray();
						// Every non-null element is passed to toJson and stored as an object
						// whatever its type; null elements are dropped.
						for (Object _vobj : list) {
							if (_vobj != null) {
								jarr.put(this.toJson(_vobj));
							}
						}
						jsonObject.put(name, jarr);
					} else if (value instanceof Enum) {
						// Enums are written by constant name, which is what Enum.valueOf expects
						// when parsing.
						jsonObject.put(name, ((Enum<?>) value).name());
					} else {
						jsonObject.put(name, this.toJson(value));
					}
				}

			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return jsonObject;
	}

	public JSONArray toArrayJSON(List<?> list) {
		JSONArray jarr = new JSONArray();
		for (Object _vobj : list) {
			if (_vobj != null) {
				jarr.put(this.toJson(_vobj));
			}
		}
		return jarr;
	}

	/**
	 * Matches by simple class name, so only String and the int, float, double, boolean and long
	 * types with their wrappers count; short, char or BigDecimal fall through to nested-object
	 * handling.
	 */
	private boolean isPrimary(Class<?> type) {
		String typeName = type.getSimpleName();
		if ("String".equals(typeName) || "int".equals(typeName)
				|| "Integer".equals(typeName) || "float".equals(typeName)
				|| "Float".equals(typeName) || "double".equals(typeName)
				|| "Double".equals(typeName)) {
			return true;
		} else if ("boolean".equals(typeName) || "Boolean".equals(typeName)) {
			return true;
		} else if ("long".equals(typeName) || "Long".equals(typeName)) {
			return true;
		}
		return false;
	}
	

	/**
	 * Builds a templete object from the JSON, then replaces its field named tag with a list of
	 * arguments elements read from the array under tag, or under the first JsonAlias name found in
	 * the JSON.
	 */
	public <T> T parserJsonArrayFromTemplete(String json, String tag,
			Class<?> templete, Class<?> arguments) {
		try {
			Field field = templete.getDeclaredField(tag);
			field.setAccessible(true);
			JsonAlias jsonAlias = field.getAnnotation(JsonAlias.class);
			JSONObject jo = new JSONObject(json);
			String s = "";
			// If the field has JsonAlias but none of its names is present, s stays empty,
			// getJSONArray then throws JSONException and the method returns null.
			if (jsonAlias != null) {
				for (String str : jsonAlias.name()) {
					System.out.println(str);
					if (jo.has(str)) {
						s = str;
						break;
					}
				}
			}
			// The list type is wrapped as a JsonParameterType so invokeList can read arguments as
			// the element class; without a parameterized type it would return an empty list.
			List<?> list = this.invokeList(new JsonParameterType(arguments,
					List.class), new JSONObject(json)
					.getJSONArray(jsonAlias == null ? tag : s));
			Object o = this.invokeObject(templete, jo);
			// invokeObject may already have filled this field from the same key; this assignment
			// overwrites it with the list built above.
			field.set(o, list);
			return (T) o;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 将json array 转换为list
	 * 
	 * @param <T>
	 * @param generic
	 * @param jsonArray
	 * @return
	 * @throws JSONException
	 */

	@SuppressWarnings("unchecked")
	public <T> List<?> invokeList(Type generic, JSONArray jsonArray)
			throws JSONException {
		List<Object> list = new ArrayList<Object>();
		List<JSONObject> listJsonObject = new ArrayList<JSONObject>();
		// A raw or non-parameterized type skips the loop and returns an empty list.
		if (generic instanceof ParameterizedType) {
			ParameterizedType pt = (ParameterizedType) generic;
			Class<T> genericClazz = (Class<T>) pt.getActualTypeArguments()[0]; // 得到泛型里的class类型对象

			for (int i = 0; i < jsonArray.length(); i++) {
				// String, any supertype of String such as Object, and primitive types take raw
				// JSON values; every other class, including boxed types, needs a JSONObject, so a
				// List<Integer> with number elements throws JSONException here.
				if (!genericClazz.isAssignableFrom(String.class)
						&& !genericClazz.isPrimitive()) {

					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Object obj = this.invokeObject(genericClazz, jsonObject);
					list.add(obj);
				} else {
					list.add(jsonArray.get(i));
				}
			}

		}
		return list;
	}

	@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
	private <T> T invokeObject(Class clz, JSONObject jsonObject) {
		Object obj = null;
		try {

			// Requires an accessible no-arg constructor; otherwise InstantiationException or
			// IllegalAccessException is caught below and null is returned.
			obj = clz.newInstance();

			Field[] fields = clz.getDeclaredFields();

			for (int i = 0; i < fields.length; i++) {
				Field field = fields[i];
				field.setAccessible(true);
				JsonAlias jsonAlias = field.getAnnotation(JsonAlias.class);
				String name = field.getName();
				// The first alias present in the JSON wins; if none is present the field name is
				// used as the key.
				if (jsonAlias != null) {
					for (String str : jsonAlias.name()) {
						System.out.println(str);
						if (jsonObject.has(str)) {
							name = str;
							System.out.println(name);
							break;
						}
					}
				}

				IgnoreValue ignoreValue = field
						.getAnnotation(IgnoreValue.class);
				// Fields with IgnoreValue are skipped whatever its value, and fields whose key is
				// absent keep their defaults.
				if (ignoreValue == null && jsonObject.has(name)) {
					Set set = field.getAnnotation(Set.class);
					boolean isSet = set != null ? true : false;
					boolean isDate = Date.class.isAssignableFrom(field
							.getType());
					DateFormat dateFormat = field
							.getAnnotation(DateFormat.class);
					boolean isPrimitive = isPrimary(field.getType());
					boolean isString = String.class
							.isAssignableFrom(field.getType());
					boolean isList = List.class
							.isAssignableFrom(field.getType());
					boolean isEnum = field.getType().isEnum();

					// setter 方法名
					String fieldName = field.getName().substring(0, 1)
							.toUpperCase()
							+ field.getName().substring(1);
					// The setter name is "set" plus the capitalized field name, e.g. field name
					// gives setName.
					String methodName = "set"
							+ fieldName.substring(0, 1).toUpperCase()
							+ fieldName.substring(1);
					// Only primitive boolean fields are renamed: isOpen, with an uppercase third
					// letter, gives setOpen; done gives setIsDone; names shorter than three
					// characters keep the plain form.
					if (boolean.class.isAssignableFrom(field.getType())) {
						String typename = field.getName();
						if (typename.length() >= 3) {
							int three = (int) typename.charAt(2);
							if (typename.substring(0, 2).equals("is")
									&& (three >= 65 && three <= 90)) {
								methodName = "set"
										+ fieldName.substring(2);
							} else {
								methodName = "setIs" + fieldName;
							}
						}

					}
					// The setter is looked up even when Set is absent, so a field with no matching
					// public setter throws NoSuchMethodException and stops parsing of every
					// remaining field.
					Method setMethod = clz.getMethod(methodName,
							field.getType());
					setMethod.setAccessible(true);

					// A JSON null leaves the field at its default.
					if (!jsonObject.isNull(name)) {
						if (isDate) {
							java.util.Date date = null;
							if (dateFormat != null) {
								// With DateFormat and time false the text is parsed by the
								// pattern; in every other case the value is read as epoch
								// milliseconds.
								if (!dateFormat.time()) {
									SimpleDateFormat sdf = new SimpleDateFormat(
											dateFormat.value());
									date = sdf.parse(jsonObject
											.getString(name));
								} else {
									date = new java.util.Date(jsonObject.getLong(name));
								}
							} else {
								date = new java.util.Date(jsonObject.getLong(name));
							}
							if (isSet) {
								setMethod.invoke(obj, date);
							} else {
								field.set(obj, date);
							}
						} else if (isList) {
							List<?> list = this.invokeList(field
									.getGenericType(),
									jsonObject.getJSONArray(name));
							if (isSet) {
								setMethod.invoke(obj, list);
							} else {
								field.set(obj, list);
							}
						} else if (isEnum) {
							// Enums are always assigned directly, ignoring Set; an unknown
							// constant name throws IllegalArgumentException, caught below.
							field.set(obj, Enum.valueOf((Class) field.getType(),
									jsonObject.getString(name)));
						} else if (isPrimitive || isString) {
							// A String field with DateFormat reads the JSON value as epoch
							// milliseconds and stores it formatted by the pattern.
							if (isString && dateFormat != null) {
								SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
										dateFormat.value());
								String date = simpleDateFormat.format(new java.util.Date(
										jsonObject.getLong(name)));
								if (isSet) {
									setMethod.invoke(obj,
											date);
								} else {
									field.set(obj, date);
								}
							} else {
								String value = jsonObject.getString(name);
								String typeName = field.getType()
										.getSimpleName();
								// Plain String fields are always assigned directly, even when Set
								// is present.
								if ("String".equals(typeName)) {
									field.set(obj, value.toString());
								} else if ("int".equals(typeName)
										|| "Integer".equals(typeName)) {
									// An empty string becomes 0 for int fields; other non-numeric
									// text throws NumberFormatException, an
									// IllegalArgumentException, which ends parsing of the
									// remaining fields.
									if(value.toString().equals("")||value.toString()==null){
										if (isSet) {
											setMethod.invoke(obj,
													0);
										} else {
											field.set(obj, 0);
										}
									}else{
									if (isSet) {
										setMethod.invoke(obj,
												Integer.parseInt(value
														.toString()));
									} else {
										field.set(obj, Integer.parseInt(value
												.toString()));
									}
									}
								} else if ("float".equals(typeName)
										|| "Float".equals(typeName)) {
									// Float, double and long fields have no empty-string case, so
									// an empty value throws NumberFormatException and stops
									// parsing here.
									if (isSet) {
										setMethod.invoke(obj,
												Float.parseFloat(value
														.toString()));
									} else {
										field.set(obj, Float.parseFloat(value
												.toString()));
									}
								} else if ("double".equals(typeName)
										|| "Double".equals(typeName)) {
									if (isSet) {
										setMethod.invoke(obj,
												Double.parseDouble(value
														.toString()));
									} else {
										field.set(obj, Double.parseDouble(value
												.toString()));
									}
								} else if ("boolean".equals(typeName)
										|| "Boolean".equals(typeName)) {
									// Boolean.parseBoolean gives true only for the text true in
									// any case; anything else becomes false.
									if (isSet) {
										setMethod.invoke(obj,
												Boolean.parseBoolean(value
														.toString()));
									} else {
										field.set(obj, Boolean
												.parseBoolean(value.toString()));
									}
								} else if ("long".equals(typeName)
										|| "Long".equals(typeName)) {
									if (isSet) {
										setMethod.invoke(obj,
												Long.parseLong(value.toString()));
									} else {
										field.set(obj, Long.parseLong(value
												.toString()));
									}
								}
							}
						} else {
							// Any other type is parsed as a nested object; a JSON value that is
							// not an object makes getJSONObject throw.
							Object o = this.invokeObject(field.getType(),
									jsonObject.getJSONObject(name));
							if (isSet) {
								setMethod.invoke(obj, o);
							} else {
								field.set(obj, o);
							}
						}
					}
				}
			}
		} catch (IllegalArgumentException e) {
			// Any caught exception stops the field loop, so the returned object keeps only the
			// fields filled so far.
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return (T) obj;
	}

	/**
	 * Copies the stream to its end in 1024-byte chunks into memory, then closes the stream and
	 * returns all bytes read.
	 */
	public byte[] inputStreamToString(InputStream inputStream) throws Exception {
		ByteArrayOutputStream arrayBuffer = new ByteArrayOutputStream();
		int len;
		byte[] b = new byte[1024];
		while ((len = inputStream.read(b)) != -1) {
			arrayBuffer.write(b, 0, len);
		}
		byte[] bytes = arrayBuffer.toByteArray();
		inputStream.close();
		arrayBuffer.close();
		return bytes;
	}
}
