/*
 * Models a points and task summary in three levels. The top level holds the user's point, sign-in
 * status and sign-in day count. Below it is a list of TaskDataBean groups, each named by
 * taskTypeName, and inside each group is a list of TasksBean entries. Every scalar is a string,
 * and every list is stored by reference through its setter.
 */
package com.norbetra.shopping.bean.response;

import java.util.List;

/**
 * 积分任务
 */
public class TaskResponse {

    private String point;
    private String signInStatus;
    /**
     * Text, not an int, so a day count such as "7" must be parsed before it is compared or added
     * to.
     */
    private String signInDayCount;
    /**
     * Null until set; the groups come in whatever order the list holds them.
     */
    private List<TaskDataBean> taskData;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getSignInStatus() {
        return signInStatus;
    }

    public void setSignInStatus(String signInStatus) {
        this.signInStatus = signInStatus;
    }

    public String getSignInDayCount() {
        return signInDayCount;
    }

    public void setSignInDayCount(String signInDayCount) {
        this.signInDayCount = signInDayCount;
    }

    public List<TaskDataBean> getTaskData() {
        return taskData;
    }

    public void setTaskData(List<TaskDataBean> taskData) {
        this.taskData = taskData;
    }

    /**
     * One group of tasks: taskTypeName labels the group and tasks holds its entries.
     */
    public static class TaskDataBean {

        private String taskTypeName;
        private List<TasksBean> tasks;

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public List<TasksBean> getTasks() {
            return tasks;
        }

        public void setTasks(List<TasksBean> tasks) {
            this.tasks = tasks;
        }

        /**
         * A single task with its ID, name, icon URL, point value, status and skip value. It is
         * static nested, so it needs no enclosing group instance.
         */
        public static class TasksBean {

            private String taskID;
            private String taskName;
            private String taskIconUrl;
            private String taskPoint;
            /**
             * Any string is accepted; this class defines no set of allowed statuses.
             */
            private String taskStatus;
            private String skipValue;

            public String getTaskID() {
                return taskID;
            }

            public void setTaskID(String taskID) {
                this.taskID = taskID;
            }

            public String getTaskName() {
                return taskName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public String getTaskIconUrl() {
                return taskIconUrl;
            }

            public void setTaskIconUrl(String taskIconUrl) {
                this.taskIconUrl = taskIconUrl;
            }

            public String getTaskPoint() {
                return taskPoint;
            }

            public void setTaskPoint(String taskPoint) {
                this.taskPoint = taskPoint;
            }

            public String getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(String taskStatus) {
                this.taskStatus = taskStatus;
            }

            public String getSkipValue() {
                return skipValue;
            }

            public void setSkipValue(String skipValue) {
                this.skipValue = skipValue;
            }
        }
    }
}
