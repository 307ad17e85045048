/*
 * Models a navigation menu response read by Jackson as a list of user links and a tree of nodes.
 * Top-level NavigationNodes hold ChildNodes, which nest further ChildNodes to any depth and may
 * list Brands. ChildNodes can also be built in code through a five-argument constructor, and they
 * compare equal by nodeId alone, so list lookups such as contains or indexOf match on id.
 */
package com.galnoto.dorrotro.api.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NavigationModel extends MasterResponse {


    @JsonProperty("lstuser")
    public ArrayList<UserClass> lstuser;
    /**
     * Roots of the menu tree; each root carries its own childNodes list.
     */
    @JsonProperty("navNodes")
    public ArrayList<NavigationNodes> navNodes;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class NavigationNodes {
        @JsonProperty("newFlag")
        public String newFlag;

        @JsonProperty("nodeId")
        public String nodeId;

        @JsonProperty("nodeType")
        public String nodeType;

        @JsonProperty("title")
        public String title;

        @JsonProperty("image")
        public String image;

        @JsonProperty("childNodes")
        public ArrayList<ChildNodes> childNodes;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ChildNodes
    {
        public String newFlag;
        public String nodeId;
        public String nodeType;
        public String title;
        public String image;
        public String navigationData;
        public int nodeOrder;
        public boolean enabled;
        public boolean showIcon;
        /**
         * Starts as an empty list, so a node built by either constructor can be added to or
         * iterated without a null check.
         */
        public ArrayList<ChildNodes> childNodes = new ArrayList<>();
        public ArrayList<Brands> brands;

        /**
         * Equality uses only nodeId, compared ignoring case: nodes with ids "men" and "MEN" are
         * equal even if their titles differ. The call dereferences this node's nodeId, so that
         * field must be set before comparing.
         */
        @Override
        public boolean equals(Object obj)
        {
            if (obj instanceof ChildNodes)
            {
                return nodeId.equalsIgnoreCase(((ChildNodes) obj).nodeId);
            }
            return false;
        }

        @Override
        public String toString()
        {
            return "ChildNodes{" +
                    "newFlag='" + newFlag + '\'' +
                    ", nodeId='" + nodeId + '\'' +
                    ", nodeType='" + nodeType + '\'' +
                    ", title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", navigationData='" + navigationData + '\'' +
                    ", nodeOrder=" + nodeOrder +
                    ", enabled=" + enabled +
                    ", childNodes=" + childNodes +
                    ", brands=" + brands +
                    '}';
        }

        /**
         * No-argument constructor that Jackson uses to create nodes before filling their fields.
         */
        public ChildNodes(){

        }

        /**
         * Sets five fields for nodes built in code; nodeOrder stays 0, enabled and showIcon stay
         * false, and brands stays null.
         */
        public ChildNodes(String nodeType, String nodeId, String title, String image, String navigationData){
            this.nodeType=nodeType;
            this.nodeId=nodeId;
            this.title=title;
            this.image=image;
            this.navigationData=navigationData;
        }
    }


    /**
     * A title and url pair that is set only through its two-argument constructor.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserClass
    {
        public String title;
        public String url;

        public UserClass(String title, String url)
        {

            this.title = title;
            this.url = url;
        }


    }


    /**
     * Carries the same flat fields as ChildNodes but cannot nest further nodes.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Brands
    {
        public String newFlag;
        public String nodeId;
        public String nodeType;
        public String title;
        public String image;
        public String navigationData;
        public int nodeOrder;
        public boolean enabled;
    }
}
