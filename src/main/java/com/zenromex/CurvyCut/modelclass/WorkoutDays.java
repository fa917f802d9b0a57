/*
 * A plan day is a three-level tree: a WorkoutDays holds one Workout, whose children are circuits
 * (Children), whose children are exercises (WorkoutChild), and an exercise may list alternates of
 * the same type. SORT_BY_WEEK orders days by turning their week and weekday text into integers.
 * The classes nested under Workout implement Serializable, so a circuit with its exercises,
 * equipment and body types can be passed whole; WorkoutDays and Workout do not. Most string fields
 * default to empty text, so readers can use them without null checks, while the lists and the
 * workout object start null.
 */
package com.zenromex.CurvyCut.modelclass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Gson model of one day of a workout plan (an element of plan.workoutdays): the day's
 * workout holds its circuits (children), each circuit its exercises (children).
 */
public class WorkoutDays {
    /**
     * Empty defaults stand when a key is missing, but week and weekday must hold digits before
     * SORT_BY_WEEK sees them.
     */
    private String _id = "";
    private String label = "";
    private String week = "";
    private String weekday = "";
    private String color = "";
    private String description = "";
    /**
     * Null when the day's JSON has no workout object; check it before calling getChildren.
     */
    private Workout workout;

    /**
     * Orders days by week, then by weekday (both numeric strings).
     */
    public static final Comparator<WorkoutDays> SORT_BY_WEEK = new Comparator<WorkoutDays>() {
        @Override
        public int compare(WorkoutDays o1, WorkoutDays o2) {
            // Compares weeks first. Example: week "2" day "1" sorts after week "1" day "7",
            // because 1 < 2 decides before weekdays are read. Parsing as integers keeps "10" after
            // "9", which string order would not. An empty or non-numeric value throws
            // NumberFormatException out of the sort.
            int byWeek = Integer.compare(Integer.parseInt(o1.getWeek()), Integer.parseInt(o2.getWeek()));
            // Weekday breaks ties only within a week; equal week and weekday give 0, so such days
            // keep their order under a stable sort such as Collections.sort.
            return byWeek != 0 ? byWeek : Integer.compare(Integer.parseInt(o1.getWeekday()), Integer.parseInt(o2.getWeekday()));
        }
    };

    public String get_id() {
        return _id;
    }

    public String getLabel() {
        return label;
    }

    public String getWeek() {
        return week;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public Workout getWorkout() {
        return workout;
    }

    public static class Workout {
        private String time = "";
        /**
         * The circuits in order; null when the key is absent, since unlike the strings it has no
         * default.
         */
        private ArrayList<Children> children;

        public String getTime() {
            return time;
        }

        public ArrayList<Children> getChildren() {
            return children;
        }

        public static class BodyTypes implements Serializable {
            private String label = "";

            public String getLabel() {
                return label;
            }
        }

        /**
         * One circuit of a workout; passed whole through a fragment Bundle, hence Serializable.
         */
        public static class Children implements Serializable {
            private String label = "";
            /**
             * sets has no default, so it can be null where the other strings are empty.
             */
            private String sets;
            private String gap_between_sets = "";
            /**
             * The exercises of this circuit; each one may carry its own alternates.
             */
            private ArrayList<WorkoutChild> children;

            public String getLabel() {
                return label;
            }

            public String getSets() {
                return sets;
            }

            public String getGap_between_sets() {
                return gap_between_sets;
            }

            public ArrayList<WorkoutChild> getChildren() {
                return children;
            }

            /**
             * One exercise of a circuit; alternates are other exercises offered in its place.
             */
            public static class WorkoutChild implements Serializable {
                private String label = "";
                private String video = "";
                private String video_thumbnail = "";
                private String image = "";
                /**
                 * repeat, time and sets are counts or durations held as text; nothing here checks
                 * that they are numeric.
                 */
                private String repeat = "";
                private String repeat_range = "";
                private String time = "";
                private String time_in_minutes = "";
                private String tip = "";
                private String description = "";
                private String sets = "";
                private String gap_between_repetition = "";
                private String gap_between_sets = "";
                /**
                 * The equipment and body-type lists are null when absent; each entry carries only
                 * a label.
                 */
                private ArrayList<MainEquipments> main_equipments;
                private ArrayList<Workout.BodyTypes> body_types;
                /**
                 * Same type as the exercise itself, so an alternate can hold alternates of its
                 * own; nothing here limits the depth.
                 */
                private ArrayList<WorkoutChild> alternates;

                public String getLabel() {
                    return label;
                }

                public String getVideo() {
                    return video;
                }

                public String getVideo_thumbnail() {
                    return video_thumbnail;
                }

                public String getImage() {
                    return image;
                }

                public String getRepeat() {
                    return repeat;
                }

                public String getRepeat_range() {
                    return repeat_range;
                }

                public String getTime() {
                    return time;
                }

                public String getTime_in_minutes() {
                    return time_in_minutes;
                }

                public String getTip() {
                    return tip;
                }

                public String getDescription() {
                    return description;
                }

                public String getSets() {
                    return sets;
                }

                public String getGap_between_repetition() {
                    return gap_between_repetition;
                }

                public String getGap_between_sets() {
                    return gap_between_sets;
                }

                public ArrayList<MainEquipments> getMain_equipments() {
                    return main_equipments;
                }

                public ArrayList<Workout.BodyTypes> getBody_types() {
                    return body_types;
                }

                public ArrayList<WorkoutChild> getAlternates() {
                    return alternates;
                }

                public static class MainEquipments implements Serializable {
                    private String label = "";

                    public String getLabel() {
                        return label;
                    }
                }
            }
        }
    }
}
