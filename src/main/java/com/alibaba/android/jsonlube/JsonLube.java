package com.alibaba.android.jsonlube;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Entry point of the JSON binding: runs the parser generated for a model class, found by name as
 * {@code <Model>_JsonLubeParser} with a static {@code parse(JSONObject)}.
 */
public final class JsonLube {
    private static final String PARSER_SUFFIX = "_JsonLubeParser";

    private JsonLube() {
    }

    /**
     * A null object gives null, as the generated parsers do. A class without a parser, or a parser
     * that throws on the input (a wrong type under a key it reads strictly), gives a
     * JsonLubeParseException.
     */
    public static <T> T fromJson(JSONObject json, Class<T> clazz) throws JsonLubeParseException {
        if (clazz == null) {
            throw new JsonLubeParseException("no class to parse into");
        }
        if (json == null) {
            return null;
        }
        Method parse;
        try {
            Class<?> parser = Class.forName(clazz.getName() + PARSER_SUFFIX, true, clazz.getClassLoader());
            parse = parser.getMethod("parse", JSONObject.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            throw new JsonLubeParseException("no parser for " + clazz.getName(), e);
        }
        try {
            return clazz.cast(parse.invoke(null, json));
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            throw new JsonLubeParseException("can't parse " + clazz.getSimpleName() + ": " + cause.getMessage(), cause);
        } catch (IllegalAccessException | ClassCastException e) {
            throw new JsonLubeParseException("can't parse " + clazz.getSimpleName(), e);
        }
    }
}
