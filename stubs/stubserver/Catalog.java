/*
 * Parses a UTF-8 JSON file once in the constructor, indexes its parents, courses and teachers by
 * their "id" fields in file order, and maps each video id to its course; the methods then answer
 * lookups from these maps without touching the file again.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's read-only catalogue (data/catalog.json): parent categories, courses with
 * their videos, teachers, content pages, the front page and the latest app version. Every getter
 * returns a fresh copy, so callers may fill in per-user fields.
 */
class Catalog {

    final String version;
    private final Map<String, JsonObject> parents = new LinkedHashMap<>();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> teachers = new LinkedHashMap<>();
    private final Map<String, String> videoCourse = new LinkedHashMap<>();
    private final JsonObject contents;
    private final JsonArray frontpage;

    Catalog(File file) throws IOException {
        JsonObject root;
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(in).getAsJsonObject();
        }
        version = root.get("version").getAsString();
        index(root.getAsJsonArray("parents"), parents);
        index(root.getAsJsonArray("courses"), courses);
        index(root.getAsJsonArray("teachers"), teachers);
        for (JsonObject course : courses.values()) {
            for (JsonElement video : course.getAsJsonArray("videos")) {
                videoCourse.put(video.getAsJsonObject().get("id").getAsString(), course.get("id").getAsString());
            }
        }
        contents = root.getAsJsonObject("contents");
        frontpage = root.getAsJsonArray("frontpage");
    }

    private static void index(JsonArray items, Map<String, JsonObject> into) {
        for (JsonElement item : items) {
            into.put(item.getAsJsonObject().get("id").getAsString(), item.getAsJsonObject());
        }
    }

    List<JsonObject> parents() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject parent : parents.values()) {
            out.add(parent.deepCopy());
        }
        return out;
    }

    boolean hasParent(String id) {
        return id != null && parents.containsKey(id);
    }

    boolean hasCourse(String id) {
        return id != null && courses.containsKey(id);
    }

    /** The course a video belongs to, or null for an unknown video. */
    String courseOfVideo(String videoId) {
        return videoId == null ? null : videoCourse.get(videoId);
    }

    /** Courses under a parent; with freeOnly, only those whose every video is free. */
    List<String> courseIds(String parentId, boolean freeOnly) {
        List<String> out = new ArrayList<>();
        for (JsonObject course : courses.values()) {
            if (course.get("parentid").getAsString().equals(parentId) && (!freeOnly || isFree(course))) {
                out.add(course.get("id").getAsString());
            }
        }
        return out;
    }

    private static boolean isFree(JsonObject course) {
        for (JsonElement video : course.getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("lock").getAsInt() != 0) {
                return false;
            }
        }
        return true;
    }

    /** A course for lists: its fields and teachers, without videos. */
    JsonObject courseSummary(String id) {
        JsonObject course = courses.get(id).deepCopy();
        course.remove("videos");
        JsonArray teacherList = new JsonArray();
        for (JsonElement teacherId : course.getAsJsonArray("teacher")) {
            teacherList.add(teacher(teacherId.getAsString()));
        }
        course.add("teacher", teacherList);
        return course;
    }

    /** A course with its teachers and videos; each video names its course and first teacher. */
    JsonObject course(String id) {
        JsonObject course = courseSummary(id);
        JsonArray videos = courses.get(id).getAsJsonArray("videos").deepCopy();
        for (JsonElement video : videos) {
            video.getAsJsonObject().addProperty("catid", id);
            video.getAsJsonObject().add("teacher", course.getAsJsonArray("teacher").get(0).deepCopy());
        }
        course.add("videos", videos);
        return course;
    }

    JsonObject teacher(String id) {
        JsonObject teacher = id == null ? null : teachers.get(id);
        return teacher == null ? null : teacher.deepCopy();
    }

    JsonObject content(String id) {
        return id != null && contents.has(id) ? contents.getAsJsonObject(id).deepCopy() : null;
    }

    /** The front page, with the parent ids of catHorizontal and the course ids of learn expanded. */
    JsonArray frontpage() {
        JsonArray sections = frontpage.deepCopy();
        for (JsonElement element : sections) {
            JsonObject section = element.getAsJsonObject();
            if (section.has("cats")) {
                JsonArray cats = new JsonArray();
                for (JsonElement id : section.getAsJsonArray("cats")) {
                    cats.add(parents.get(id.getAsString()).deepCopy());
                }
                section.add("cats", cats);
            }
            if (section.has("learng")) {
                JsonArray learn = new JsonArray();
                for (JsonElement id : section.getAsJsonArray("learng")) {
                    learn.add(courseSummary(id.getAsString()));
                }
                section.add("learng", learn);
            }
        }
        return sections;
    }
}
