/*
 * Manages permission records and turns flat permission rows into sorted trees. Writes go straight
 * to the permission mapper, and addAndSetRoles also links a new permission to roles inside one
 * transaction. Read paths load rows by system, role, user id or login token, then
 * useListAuthorRoToTree picks the roots and getTreeChildAuthorRo attaches children recursively.
 * Keyword searches first keep the matching rows plus all their ancestors through
 * getSelfAndTheirParentAuthorRo. Permission checks look up a role's permission rows for a URL, and
 * the cached check remembers granted URLs in a per-token Redis set.
 */
package com.zennerix.acl.service.author;

import com.zennerix.acl.dal.mapper.ext.AuthorMapperExt;
import com.zennerix.acl.dal.mapper.ext.RoleAuthorMapperExt;
import com.zennerix.acl.dal.mapper.ext.UserMapperExt;
import com.zennerix.acl.dal.mapper.ext.UserRoleMapperExt;
import com.zennerix.acl.dal.model.Author;
import com.zennerix.acl.dal.model.RoleAuthor;
import com.zennerix.acl.enums.YesOrNoEnum;
import com.zennerix.acl.model.constant.Constant;
import com.zennerix.acl.model.exception.AdaclCodeType;
import com.zennerix.acl.model.exception.AdaclException;
import com.zennerix.acl.model.ro.AuthorAndRolesRo;
import com.zennerix.acl.model.ro.AuthorRo;
import com.zennerix.acl.model.vo.MenuPermissionVo;
import com.zennerix.acl.model.vo.VueMenuChildrenVo;
import com.zennerix.acl.model.vo.VueMenuMetaVo;
import com.zennerix.acl.model.vo.VueMenuVo;
import com.zennerix.acl.util.ValidateUtil;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuthorService {
	@Autowired
	public AuthorMapperExt authorMapperExt;
	@Autowired
	private UserRoleMapperExt userRoleMapperExt;
	@Autowired
	public RoleAuthorMapperExt roleAuthorMapperExt;
    @Resource
    private UserMapperExt userMapperExt;
	/**
	 * Used only by isHasAuthorWithCache, for the per-token set of granted system and URL pairs.
	 */
	@Resource
	private StringRedisTemplate stringRedisTemplate;
    

	/**
     * 添加权限
     * @param record 权限信息
     */
    @Deprecated
	public boolean addModel(Author record){
    	// A blank code is derived from the name's hash, e.g. the name "a" gives code "97"; a null
    	// name with a blank code throws before any insert.
    	if (StringUtils.isBlank(record.getAuthorCode())) {
    		record.setAuthorCode(record.getAuthorName().hashCode()+"");
		}
    	// True only when exactly one row was inserted.
    	return authorMapperExt.insertSelective(record)==1;
    }
    
    /**
     * 添加权限并为角色分配权限
     * @param authorAndRolesRo 权限信息  
     * @return 添加结果
     */
    @Transactional(rollbackFor=Exception.class)
    public boolean addAndSetRoles(AuthorAndRolesRo authorAndRolesRo) {
    	if (StringUtils.isBlank(authorAndRolesRo.getAuthorCode())) {
    		authorAndRolesRo.setAuthorCode(authorAndRolesRo.getAuthorName().hashCode()+"");
		}
    	Author author = new Author();
    	BeanUtils.copyProperties(authorAndRolesRo, author);
    	// Returning false here throws nothing, so no link rows are written for a failed insert.
    	if (authorMapperExt.insertSelective(author)!=1) {
    		return false;
		}
    	// 添加角色权限关联对象
    	if (StringUtils.isNotBlank(authorAndRolesRo.getRoleIds())) {
    		// "3,5" yields two link rows for roles 3 and 5. A part that is not a plain integer,
    		// such as " 5" with a space, makes Integer.valueOf throw, and that rolls back the
    		// whole call.
    		List<String> roleIds = Lists.newArrayList(authorAndRolesRo.getRoleIds().split(","));
    		List<RoleAuthor> roleAuthors = Lists.newArrayList();
    		for(String roleId : roleIds) {
        		RoleAuthor roleAuthor = new RoleAuthor();
        		roleAuthor.setSystemId(authorAndRolesRo.getSystemId());
        		roleAuthor.setRoleId(Integer.valueOf(roleId));
        		// Read after the insert, so each link row carries whatever key the insert left on
        		// author.
        		roleAuthor.setAuthorId(author.getId());
        		roleAuthor.setModifier(authorAndRolesRo.getCreator());
        		roleAuthor.setCreator(authorAndRolesRo.getCreator());
        		roleAuthors.add(roleAuthor);
    		}
    		roleAuthorMapperExt.batchInsert(roleAuthors);
		}
    	return true;
    }
    
    public void batchImportAuthor(List<Map<Integer, Object>> list, Integer loginUserId) {
    	if (list == null || list.size() == 0) {
    		throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL,"导入数据不能为空");
    	}
    	for(Map<Integer, Object> map : list) {
    		Author model = new Author();
    		// 操作人id
    		model.setCreator(loginUserId);
    		// 系统id
    		if (map.get(1)==null) {
    			throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL,"请输入系统id");
    		}
    		Integer systemId = Integer.valueOf(map.get(1).toString());
    		model.setSystemId(systemId);
    		// 获取父级权限的id
    		if (map.get(2) != null) {
    			String parentName = map.get(2)+"";
        		Author parentRecord = authorMapperExt.getByName(systemId,parentName);
        		if (parentRecord == null) {
        			// A row whose parent name is not found in that system is skipped without an
        			// error. Because rows are inserted in list order, a parent listed earlier in
        			// the same import is already found here.
        			continue;
        		}
        		model.setParentId(parentRecord.getId());
			}
    		// 设置 权限名称 authorName
    		model.setAuthorName(map.get(3)+"");
    		if (map.get(3) == null) {
    			throw new AdaclException(AdaclCodeType.PARAM_ILLEGAL,"请输入权限名称");
    		}
    		// 设置权限码 authorCode
    		if (map.get(4) == null) {
    			// Without a code column the code comes from the name's hash, as in addModel.
    			model.setAuthorCode(model.getAuthorName().hashCode()+"");
    		} else {
    			model.setAuthorCode(map.get(4)+"");
    		}
    		// 设置 url地址 urlAddress
    		if (map.get(5) != null) {
    			model.setUrlAddress(map.get(5)+"");
    		}
    		// 设置是否为菜单 isMenu
    		if (map.get(6) != null) {
    			// The text must parse as a byte, e.g. "1"; anything else throws
    			// NumberFormatException and ends the import at this row.
    			model.setIsMenu(Byte.valueOf(map.get(6)+""));
    		}
    		// 设置排序序号 sortNumber
    		if (map.get(7) != null) {
    			model.setSortNumber(Integer.valueOf(map.get(7).toString()));
    		}
			authorMapperExt.insertSelective(model);
    	}
    }

    /**
     * 修改权限
     * @param record 权限信息
     */
    public boolean updateModel(Author record){
    	// Uses the same hash fallback for a blank code as addModel. The result is false when no
    	// row matched the primary key.
    	if (StringUtils.isBlank(record.getAuthorCode())) {
    		record.setAuthorCode(record.getAuthorName().hashCode()+"");
		}
    	return authorMapperExt.updateByPrimaryKeySelective(record)==1;
    }
    
	/**
	 * 根据表的主键id查询
	 * 
	 * @param id 权限id
	 * @return 权限信息
	 */
	public Author getRecordById(Integer id) {
		ValidateUtil.notNull(id, "id不能为空");
		return authorMapperExt.selectByPrimaryKey(id);
	}
	
	/**
	 * 批量删除
	 *
	 * @param ids id的字符串 格式为(1,2,3)
	 * @return 删除结果
	 */
	public boolean deletes(String ids) {
		ValidateUtil.notBank(ids, "id不能为空");
		List<Long> idList = new ArrayList<>();
		// "1,2,3" becomes [1, 2, 3]; a non-numeric part throws NumberFormatException before
		// anything is checked or deleted.
		for(String id:ids.split(",")) {
			idList.add(Long.valueOf(id));
		}
		
		// 查询此权限关联的角色数量
		Integer roleAuthorCount = roleAuthorMapperExt.countByAuthorIds(idList);
		// One linked role on any of the ids blocks the whole batch, and nothing is deleted.
		if (roleAuthorCount != 0) {
			throw new AdaclException(AdaclCodeType.AUTHOR_ROLE_RELATED);
		}
		
		// The list is empty only when ids holds nothing but commas, since e.g. "," splits into no
		// parts.
		if (idList.size() == 0) {
			return false;
		}else {
			// 查询所要删除的权限下是否有子级权限 如果有则 不能删除 并提示
			Integer authorSubCount = authorMapperExt.countSubAuthors(idList);
			// A child under any of the ids blocks the whole batch.
			if (authorSubCount!=0) {
				throw new AdaclException(AdaclCodeType.DROP_PARENT_NODE_NOT_SUPPORT);
			}
			
			// 删除传入的权限
			Map<String, Object> paramsMap = new HashMap<>();
			paramsMap.put("ids", idList);
			// True when at least one row was removed.
			return authorMapperExt.deletes(paramsMap) > 0;
		}
	}
	
    /**
     * 查询树状权限列表
     * @param systemId 系统id
     * @param keywords 搜索的关键字
     * @return 树状菜单列表
     */
    public List<AuthorRo> getAuthorTreeList(Integer systemId,String keywords){
    	// 系统中所有的权限
    	Map<String, Object> paramsMap = new HashMap<>();
    	paramsMap.put("systemId", systemId);
    	paramsMap.put("keywords", keywords);
    	List<AuthorRo> allRrecords = authorMapperExt.getList(paramsMap);
    	if (StringUtils.isNotBlank(keywords)) {
    		// Ancestors can be added to the search result only if they are among the rows this
    		// query returned.
    		return useListAuthorRoToTreeByKeywords(allRrecords,keywords);
    	} else {
    		return useListAuthorRoToTree(allRrecords);
    	}
    }
    
    /**
     * 根据用户id查询树状权限列表
     * @param systemId 系统id
     * @param userId 用户id
     * @return 树状菜单列表
     */
    @Deprecated
    public List<AuthorRo> getMenuTreeList(Integer systemId,Integer userId,Byte isMenu){
    	// 根据用户ID查询系统中所有的权限
    	List<AuthorRo> allRrecords = authorMapperExt.getAuthorByRoleIdAndSystemId(userRoleMapperExt.getRoleIdByUserId(userId), systemId, isMenu, null);
    	// 转换为树状权限
    	return useListAuthorRoToTree(allRrecords);
    }

	/**
	 * 根据token查询用户名、角色及树状菜单权限
	 *
	 * @param systemId 系统id
	 * @param token 登录token
	 * @param isMenu 是否为菜单
	 * @return 用户菜单权限信息
	 */
	public MenuPermissionVo getMenuTreeList (Integer systemId, String token, Byte isMenu) {
		MenuPermissionVo menuPermission=new MenuPermissionVo();
		menuPermission.setUsername(userMapperExt.queryUserNameByToken(token));
		if (menuPermission.getUsername()==null){
			throw new AdaclException(AdaclCodeType.USER_NOT_LOGIN);
		}
		List<Integer> roleIds=userRoleMapperExt.queryRoleIdsByToken(token);
		// With no roles the permission tree is left unset, but the role list is still filled.
		if (roleIds.size()>0){
			List<AuthorRo> allRecords = authorMapperExt.getAuthorByRoleIdAndSystemId(roleIds, systemId, isMenu, null);
			menuPermission.setPermission(useListAuthorRoToTree(allRecords));
		}
		menuPermission.setRole(userRoleMapperExt.queryRolesByToken(token));

		return menuPermission;
	}
    
    /**
     * 根据用户id判断是否有指定权限
     * @param systemId 系统id
     * @param userId 用户id
     * @param urlAddress 方法地址
     * @return true: 有权限   false：没有权限
     */
    public boolean isHasAuthor(Integer systemId,Integer userId,String urlAddress){
    	// 根据用户id获得所有角色
    	List<Integer> roleIds = userRoleMapperExt.getRoleIdByUserId(userId);
    	// A user with no roles is refused without querying permissions.
    	if (roleIds.size() == 0) {
			return false;
		}
    	// 根据角色id查询用户权限表，若查询到数据，则说明用户有此权限
    	List<AuthorRo> allRrecords = authorMapperExt.getAuthorByRoleIdAndSystemId(roleIds, systemId, null, urlAddress);
    	return allRrecords != null && allRrecords.size() > 0;
    }
    
	/**
	* 
	* 根据用户id判断是否有指定权限,先从redis中判断如果有返回true，没有再从表查询。
	* 
	* @param systemId 系统id
	* @param userId 用户id
	* @param token 登录token
	* @param urlAddress 方法地址
	* @return true: 有权限   false：没有权限
	*/
    public boolean isHasAuthorWithCache(Integer systemId,Integer userId,String token,String urlAddress) {
		// 先从redis的集合中判断当前用户是否有此权限，如果有直接返回true,如果没有再从表查询判断
		String authorKey = String.format(Constant.AUTHOR_USER_KEY, token);// 根据token保存此用户权限
		// Only positive answers are ever written to this set, one member per system and URL, so a URL
		// that was refused is checked against the tables again on every call.
		if (stringRedisTemplate.opsForSet().isMember(authorKey, systemId + ":" + urlAddress)) {
			return true;
		}
		// 根据用户id获得所有角色
    	List<Integer> roleIds = userRoleMapperExt.getRoleIdByUserId(userId);
    	
    	if (roleIds.size() == 0) {
    		return false;
    	}
        // 根据角色id查询用户权限表，若查询到数据，则说明用户有此权限
        List<AuthorRo> allRrecords = authorMapperExt.getAuthorByRoleIdAndSystemId(roleIds, systemId, null, urlAddress);
        boolean hasAuthor = allRrecords != null && allRrecords.size() > 0;
        if (hasAuthor) {
        	stringRedisTemplate.opsForSet().add(authorKey, systemId + ":" + urlAddress);
        	// The expiry is reset each time a new URL is granted, so the whole set lives five
        	// minutes from the most recent grant.
        	stringRedisTemplate.expire(authorKey, 5, TimeUnit.MINUTES);// 设置权限五分钟后清除
        }
        return hasAuthor;
	}
    
    /**
     * 根据角色id查询树状权限列表
     * @param roleId 角色id
     * @param keywords 搜索的关键字
     * @return 树状菜单列表
     */
    public List<AuthorRo> getAuthorTreeListByRole(Integer roleId,String keywords){
    	// 角色的所有权限
    	List<AuthorRo> allRrecords = authorMapperExt.getRoleAuthorByRoleId(roleId,keywords);
    	if (StringUtils.isNotBlank(keywords)) {
    		return useListAuthorRoToTreeByKeywords(allRrecords,keywords);
    	} else {
    		return useListAuthorRoToTree(allRrecords);
    	}
    }
    
	/**
	 * 根据关键字二次筛选后将AuthorRo列表 转换为 树状权限列表
	 * 
	 * @param allAuthorRos
	 *            权限列表
	 * @param keywords
	 *            搜索的关键字
	 * @return 树状权限列表
	 */
	private List<AuthorRo> useListAuthorRoToTreeByKeywords(List<AuthorRo> allAuthorRos, String keywords) {
		// The match is a case-insensitive substring test on name or code, e.g. keyword "USER"
		// matches code "user:add".
		List<AuthorRo> listAuthorRo = new ArrayList<>();
		Map<Integer, AuthorRo> allAuthorRoMap = new HashMap<>();
		for (AuthorRo record : allAuthorRos) {
			allAuthorRoMap.put(record.getId(), record);
		}
		// 筛选出元素
		if (allAuthorRos != null && allAuthorRos.size() > 0 && StringUtils.isNotBlank(keywords)) {
			for (AuthorRo record : allAuthorRos) {
				if (record.getAuthorName().toLowerCase().indexOf(keywords.toLowerCase()) != -1
						|| record.getAuthorCode().toLowerCase().indexOf(keywords.toLowerCase()) != -1) {
					listAuthorRo.add(record);
				}
			}
		}
		// 筛选出筛选元素的父级元素，再转换成树状权限列表
		listAuthorRo = getSelfAndTheirParentAuthorRo(listAuthorRo, new ArrayList<>(), new HashMap<>(), allAuthorRoMap);
		listAuthorRo = useListAuthorRoToTree(listAuthorRo);
		return listAuthorRo;
	}
	
	/**
	 * 获取自身与父级元素
	 * @param parentList 当前层级的元素列表
	 * @param resultList 结果集元素列表
	 * @param filterAuthorRoMap 结果集元素id集合
	 * @param allAuthorRoMap 源数据的全部权限数据集合
	 * @return 结果集元素列表
	 */
	private List<AuthorRo> getSelfAndTheirParentAuthorRo(List<AuthorRo> parentList,List<AuthorRo> resultList,
			Map<Integer, AuthorRo> filterAuthorRoMap,Map<Integer, AuthorRo> allAuthorRoMap) {
		// Works level by level: each call records unseen rows and queues their parents taken out
		// of allAuthorRoMap. For a match C under B under A, the calls process [C], then [C, B],
		// then [B, A], then [A], then an empty list, returning [C, B, A].
		if (parentList == null || parentList.size() == 0) {
			return resultList;
		} else {
			List<AuthorRo> listParentAuthorRo = new ArrayList<>();
			for(AuthorRo record:parentList) {
				Integer id = record.getId();
				Integer parentId = record.getParentId();
				// 加入当前元素
				if (!filterAuthorRoMap.containsKey(id)) {
					listParentAuthorRo.add(record);
					filterAuthorRoMap.put(id, record);
					// Removing the row keeps it from being queued again as another match's parent,
					// e.g. when both a parent and its child match.
					allAuthorRoMap.remove(id);// 在源数据集合中删除此权限元素
					resultList.add(record);
				}
				
				// 加入当前元素父级
				if (parentId != null) {
					AuthorRo parentAuthorRo = allAuthorRoMap.get(parentId);
					if (parentAuthorRo != null) {
						listParentAuthorRo.add(parentAuthorRo);
						allAuthorRoMap.remove(parentId);// 在源数据集合中删除此权限元素
					}
				}
			}
			// Recursion ends once a level queues nothing, because rows already recorded and
			// parents already taken are never queued again.
			return getSelfAndTheirParentAuthorRo(listParentAuthorRo,resultList,filterAuthorRoMap,allAuthorRoMap);
		}
	}
    
	/**
	 * 将AuthorRo列表 转换为 树状权限列表
	 * 
	 * @param allRrecords
	 *            权限列表
	 * @return 树状权限列表
	 */
	private List<AuthorRo> useListAuthorRoToTree(List<AuthorRo> allRrecords) {
		// The records are mutated in place: setChild stores the subtree on the same objects the
		// caller passed in.
		List<AuthorRo> listParentAuthorRo = new ArrayList<>();
		List<AuthorRo> listNotParentAuthorRo = new ArrayList<>();
		Map<Integer, Integer> mapAllId = new HashMap<>();
		for (AuthorRo record : allRrecords) {
			mapAllId.put(record.getId(), record.getId());
		}
		// 筛选出一级菜单
		if (allRrecords != null && allRrecords.size() > 0) {
			for (AuthorRo record : allRrecords) {
				if (record.getParentId() == null) {
					listParentAuthorRo.add(record);
				} else if (mapAllId.containsKey(record.getParentId())) {
					listNotParentAuthorRo.add(record);
				} else {
					listParentAuthorRo.add(record);
				}
			}
		}

		// 为每个一级菜单筛选子菜单
		if (listParentAuthorRo.size() > 0) {
			for (AuthorRo record : listParentAuthorRo) {
				record.setChild(getTreeChildAuthorRo(listNotParentAuthorRo, record.getId()));
			}
			
			// 根据SortNumber由小到大排序
			listParentAuthorRo.sort(Comparator.comparingInt(AuthorRo::getSortNumber));
		}
		return listParentAuthorRo;
	}

	/**
	 * 获取树的子菜单
	 * 
	 * @param childList
	 *            需要从中获取子级元素的列表
	 * @param parentId
	 *            父级id
	 * @return 子菜单列表
	 */
	private List<AuthorRo> getTreeChildAuthorRo(List<AuthorRo> childList, Integer parentId) {
		List<AuthorRo> listParentAuthorRo = new ArrayList<>();
		List<AuthorRo> listNotParentAuthorRo = new ArrayList<>();

		// 区分以此id为父级与不以此id为父级的元素
		if (childList != null && childList.size() > 0) {
			for (AuthorRo record : childList) {
				// Every record here has a non-null parent, because the root split only passes on
				// rows with a parent; intValue compares the values rather than the Integer
				// references.
				if (record.getParentId().intValue() == parentId.intValue()) {
					listParentAuthorRo.add(record);
				} else {
					listNotParentAuthorRo.add(record);
				}
			}
		}

		// 为以此id为父的菜单筛选子菜单
		if (listParentAuthorRo.size() > 0) {
			for (AuthorRo record : listParentAuthorRo) {
				// Each child searches only the rows that were not direct children of this parent,
				// so the list shrinks at every level.
				record.setChild(getTreeChildAuthorRo(listNotParentAuthorRo, record.getId()));
			}
			
			// 根据SortNumber由小到大排序
			listParentAuthorRo.sort(Comparator.comparingInt(AuthorRo::getSortNumber));
		}
		return listParentAuthorRo;
	}
	
    /**
     * 根据用户id查询树状Vue权限列表
     * @param systemId 系统id
     * @param userId 用户id
     * @return 树状菜单列表
     */
	public List<VueMenuVo> getVueMenuTreeList(Integer systemId, Integer userId, Byte isMenu) {
		List<VueMenuVo> vueMenuVoList = new ArrayList<>();
		// Builds on the user-id tree, and only its roots become top-level Vue routes.
		List<AuthorRo> authorRoList = getMenuTreeList(systemId,userId,isMenu);
		if (authorRoList != null && authorRoList.size() > 0) {
			for(AuthorRo aur:authorRoList) {
				vueMenuVoList.add(setVueMenuVo(aur));
			}
		}
		return vueMenuVoList;
	}
	
	/**
	 * 设置AuthorRo数据为VueMenuVo
	 * 
	 * @param aur 权限数据
	 * @return 一级菜单数据
	 */
	private VueMenuVo setVueMenuVo(AuthorRo aur) {
		// 设置一级菜单的数据
		VueMenuVo vueMenuVo = new VueMenuVo();
		vueMenuVo.setPath(aur.getVueMenuPath());
		vueMenuVo.setRedirect(aur.getVueMenuRedirect());
		vueMenuVo.setComponent(aur.getVueMenuComponent());
		vueMenuVo.setHidden(aur.getVueMenuHidden());
		// Mirrors the root as a child entry with the same component and path. One meta object is
		// shared by both, so changing it changes both.
		VueMenuChildrenVo vueMenuChildrenVo = new VueMenuChildrenVo();
		vueMenuChildrenVo.setComponent(aur.getVueMenuComponent());
		vueMenuChildrenVo.setName(aur.getVueMenuName());
		vueMenuChildrenVo.setPath(aur.getVueMenuPath());
		vueMenuChildrenVo.setHidden(aur.getVueMenuHidden());
		VueMenuMetaVo meta = new VueMenuMetaVo();
		meta.setIcon(aur.getMenuIcon());
		meta.setTitle(aur.getAuthorName());
		vueMenuChildrenVo.setMeta(meta);
		vueMenuVo.setMeta(meta);
		
		// 设置一级菜单的子级权限
		if (aur.getChild()!=null && aur.getChild().size()>0) {
			for(AuthorRo authorRoChild : aur.getChild()) {
				// Each direct child is added here through the returned value, and the call also
				// appends it to the mirror entry's children.
				vueMenuVo.getChildren().add(getChildVueMenuChildrenVo(authorRoChild,vueMenuChildrenVo));
			}
		}
		return vueMenuVo;
	}
	
	/**
	 * 获取子级的菜单数据
	 * 
	 * @param authorRo 权限数据
	 * @param parentVueMenuChildrenVo 父级菜单数据
	 * @return 子级菜单数据
	 */
	private VueMenuChildrenVo getChildVueMenuChildrenVo(AuthorRo authorRo,VueMenuChildrenVo parentVueMenuChildrenVo) {
		
		VueMenuChildrenVo vueMenuChildrenVo = new VueMenuChildrenVo();
		vueMenuChildrenVo.setComponent(authorRo.getVueMenuComponent());
		vueMenuChildrenVo.setName(authorRo.getVueMenuName());
		vueMenuChildrenVo.setPath(authorRo.getVueMenuPath());
		vueMenuChildrenVo.setHidden(authorRo.getVueMenuHidden());
		VueMenuMetaVo meta = new VueMenuMetaVo();
		meta.setIcon(authorRo.getMenuIcon());
		meta.setTitle(authorRo.getAuthorName());
		vueMenuChildrenVo.setMeta(meta);
		// The entry is attached to its parent inside the call, which is why the recursive call
		// below ignores the returned value.
		parentVueMenuChildrenVo.getChildren().add(vueMenuChildrenVo);
		
		// 设置子级菜单的下级权限
		if (authorRo.getChild()!=null && authorRo.getChild().size()>0) {
			for(AuthorRo authorRoChild : authorRo.getChild()) {
				getChildVueMenuChildrenVo(authorRoChild,vueMenuChildrenVo);
			}
		}
		return vueMenuChildrenVo;
	}

    /**
     * Restricts the token-based tree to menu rows by passing the YES code as isMenu.
     */
    public  MenuPermissionVo queryMenu(String token,int systemId){
		return getMenuTreeList(systemId, token, YesOrNoEnum.YES.getCode());
	}
}
