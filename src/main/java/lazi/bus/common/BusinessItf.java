package lazi.bus.common;

/**
 * Lớp nghiệp vụ của một chức năng; process chọn thao tác theo action của request.
 */
public interface BusinessItf {

    Object create(Object request);

    Object update(Object request);

    Object delete(Object request);

    Object get(Object request);

    Object find(Object request);

    /**
     * Main calls only process, with the request Gson built.
     */
    Object process(Object request);
}
